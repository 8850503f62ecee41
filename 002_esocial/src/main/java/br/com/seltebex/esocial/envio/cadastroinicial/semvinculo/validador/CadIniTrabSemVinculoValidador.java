/*
 * Validates a whole registration of a worker without an employment bond; insertion and
 * rectification share one path. The constructor loads the reference tables, the CBO list and the
 * client's establishment CNPJs once from the connection, so one instance can check many records
 * without further queries. validar then runs the worker validator and the start-information
 * validator and merges their messages.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.comum.cbo.CboOcupacaoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.tabelas.tabela01.Tabela01Model;
import br.com.seltebex.esocial.model.tabelas.tabela06.Tabela06Model;
import br.com.seltebex.esocial.model.tabelas.tabela07.Tabela07Model;
import br.com.seltebex.esocial.model.tabelas.tabela18.Tabela18Model;
import br.com.seltebex.esocial.model.tabelas.tabela20.Tabela20Model;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.persistence.comum.cbo.CboPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela01Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela06Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela07Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela18Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela20Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CadIniTrabSemVinculoValidador {
	private List<String> tabela01;
	private List<String> tabela06; //Paises
	private List<String> tabela07; //Lista de dependentes
	private List<String> tabela18;
	private List<String> tabela20;
	private List<String> listaCbo;
	private List<String> cnpjsEstabelecimentos;
	/**
	 * Built from the same rows as tabela18, so the list and the map describe the same data; both
	 * are passed to the start-information validator.
	 */
	Map<String, String> mapTabela18;
	

	/**
	 * All queries run here, so an open connection is needed at construction time. The tabela18
	 * rows are fetched once and reused for both the list and the map. idCliente only narrows the
	 * establishment CNPJ lookup.
	 */
	public CadIniTrabSemVinculoValidador(UUID idCliente, Conexao conexao) {
		Tabela18Persistence persistenceTabela18 = new Tabela18Persistence(conexao);
		List<Tabela18Model> listTabela18 = persistenceTabela18.buscarRegistros();
		this.tabela18 = ValidadorUtils.converte(Tabela18Model.class, listTabela18);
		this.mapTabela18 = persistenceTabela18.buscarMapTabela18(listTabela18);

		this.tabela01 = ValidadorUtils.converte(Tabela01Model.class, new Tabela01Persistence(conexao).buscarRegistros());
		this.tabela06 = ValidadorUtils.converte(Tabela06Model.class, new Tabela06Persistence(conexao).buscarRegistros());
		this.tabela07 = ValidadorUtils.converte(Tabela07Model.class, new Tabela07Persistence(conexao).buscarRegistros());
		this.tabela20 = ValidadorUtils.converte(Tabela20Model.class, new Tabela20Persistence(conexao).buscarRegistros());
		this.listaCbo = ValidadorUtils.converte(CboOcupacaoModel.class, new CboPersistence(conexao).buscarTodos());
		this.cnpjsEstabelecimentos = new EstabelecimentoDAO(conexao).buscarCnpjEstabelecimento(idCliente);
	}

	public EsMensagens validarInsercao(final CadIniTrabSemVinculoVO vo, final String codEntidade) {
		return validar(vo, codEntidade);
	}

	public EsMensagens validarRetificacao(final CadIniTrabSemVinculoVO vo, final String codEntidade) {
		return validar(vo, codEntidade);
	}

	private EsMensagens validar(final CadIniTrabSemVinculoVO vo, final String codEntidade) {
		EsMensagens esMensagens = new EsMensagens();

		// A null record yields a single error and returns at once, since every later step reads
		// from vo.
		if (vo == null) {
			esMensagens.adicionarNovoErro("Não informadas as informações para validação.");
			return esMensagens;
		}

		// cadIni stays null when no start date is given, and the start-information validator
		// receives that null as is.
		SimNaoType cadIni = null;
		if (vo.getInfoTSVInicio().getDtInicio() != null) {
			cadIni = ComunsEsocial.resolveCadIni(vo.getInfoTSVInicio().getDtInicio());
		}

		// Worker checks run first, then start-information checks, so the messages keep that order
		// in the result.
		esMensagens.adicionar(CadIniTrabSemVinculoTrabalhadorValidador.validar(vo.getTrabalhador(), vo.getInfoTSVInicio().getDtInicio(), this.tabela06, this.tabela07, this.tabela20));
		// The birth date comes from the worker block through recuperarDtNascto, because the
		// start-information checks need it even though the worker block may lack it.
		esMensagens.adicionar(CadIniTrabSemVinculoInfoTSVInicioValidador.validar(vo.getInfoTSVInicio(), recuperarDtNascto(vo), this.tabela01, this.tabela18, this.listaCbo, this.cnpjsEstabelecimentos, cadIni, this.mapTabela18, codEntidade));

		return esMensagens;
	}

	/**
	 * Returns null when the worker block or its birth block is missing, instead of throwing, so
	 * the caller can pass the value on unchecked.
	 */
	private static Date recuperarDtNascto(CadIniTrabSemVinculoVO vo) {
		Date dtNascto = null;
		if (vo.getTrabalhador() != null && vo.getTrabalhador().getNascimento() != null) {
			dtNascto = vo.getTrabalhador().getNascimento().getDtNascto();
		}
		return dtNascto;
	}
}
