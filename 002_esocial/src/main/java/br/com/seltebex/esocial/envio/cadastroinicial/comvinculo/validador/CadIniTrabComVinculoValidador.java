/*
 * Top-level validator for the initial registration of a worker with an employment link. The
 * constructor reads, once through the given Conexao, the reference tables, the CBO list, the map
 * derived from table 18 and the client's employer registration number. Each validar call then
 * reuses them. Insertion and rectification run the identical validation. Worker data and link data
 * go to separate validators whose messages are merged. Values taken from the link feed the worker
 * checks, and the birth date taken from the worker feeds the link checks.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.comum.cbo.CboOcupacaoModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.tabelas.tabela01.Tabela01Model;
import br.com.seltebex.esocial.model.tabelas.tabela06.Tabela06Model;
import br.com.seltebex.esocial.model.tabelas.tabela07.Tabela07Model;
import br.com.seltebex.esocial.model.tabelas.tabela18.Tabela18Model;
import br.com.seltebex.esocial.model.tabelas.tabela20.Tabela20Model;
import br.com.seltebex.esocial.model.tabelas.tabela28.Tabela28Model;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.persistence.comum.cbo.CboPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela01Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela06Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela07Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela18Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela20Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela28Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 
 * CadIniTrabComVinculoValidador - Realiza a validação dos dados referente ao trabalhador
 * 
 * */
public class CadIniTrabComVinculoValidador {

	/**
	 * Each list holds the converted codes of one reference table; all are filled in the
	 * constructor and passed unchanged to the nested validators.
	 */
	private List<String> tabela01, tabela06, tabela07, tabela18, tabela20, tabela28;

	/**
	 * mapTabela18 - Montado á partir dos dados de tabela18
	 * */
	Map<String, String> mapTabela18;

	/**
	 * Usado na validação de cbo.
	 * */
	private List<String> cbos;

	/**
	 * nrInscEmpregador, usado em validação
	 * */
	private String nrInscEmpregador;
	
	public CadIniTrabComVinculoValidador(Conexao conexao, UUID idCliente) {

		Tabela18Persistence persistenceTabela18 = new Tabela18Persistence(conexao);

		List<Tabela18Model> listTabela18 = persistenceTabela18.buscarRegistros();
		this.tabela18 = ValidadorUtils.converte(Tabela18Model.class, listTabela18);

		// The map is built from the list already fetched above, so table 18 is read from the
		// database only once.
		this.mapTabela18 = persistenceTabela18.buscarMapTabela18(listTabela18);

		this.tabela01 = ValidadorUtils.converte(Tabela01Model.class, new Tabela01Persistence(conexao).buscarRegistros());
		this.tabela06 = ValidadorUtils.converte(Tabela06Model.class, new Tabela06Persistence(conexao).buscarRegistros());
		this.tabela07 = ValidadorUtils.converte(Tabela07Model.class, new Tabela07Persistence(conexao).buscarRegistros());
		this.tabela20 = ValidadorUtils.converte(Tabela20Model.class, new Tabela20Persistence(conexao).buscarRegistros());
		this.tabela28 = ValidadorUtils.converte(Tabela28Model.class, new Tabela28Persistence(conexao).buscarRegistros());

		this.cbos = ValidadorUtils.converte(CboOcupacaoModel.class, new CboPersistence(conexao).buscarTodos());

		// When the client has no configuration, nrInscEmpregador stays null and is passed on as
		// null to the link validation.
		ConfiguracaoModel configuracaoModel = new ConfiguracaoDAO(conexao).buscarConfiguracaoPorIdCliente(idCliente);
		if (configuracaoModel != null)
			this.nrInscEmpregador = configuracaoModel.getNumeroInscricao();
	}

	public EsMensagens validarInsercao(CadIniTrabComVinculoVO vo, String codEntidade) {
		return validar(vo, codEntidade);
	}

	public EsMensagens validarRetificacao(CadIniTrabComVinculoVO vo, String codEntidade) {
		return validar(vo, codEntidade);
	}

	private EsMensagens validar(CadIniTrabComVinculoVO vo, String codEntidade) {

		EsMensagens esMensagens = new EsMensagens();

		// A null VO stops validation with a single error, and no nested validator runs.
		if (vo == null) {
			esMensagens.adicionarNovoErro("Dados do cadastramento inicial não preenchidos");
			return esMensagens;
		}

		boolean desligamentoPreenchido = false;
		Date dtAdmOuExerc = null;
		RegimeTrabalhistaType tpRegTrab = null;
		RegimePrevidenciarioType tpRegPrev = null;
		SimNaoType cadIni = null;
		
		// Without a link, the worker checks receive false and nulls for these context values
		// instead of failing here.
		if (vo.getVinculo() != null) {

			desligamentoPreenchido = vo.getVinculo().getDesligamento() != null;
			tpRegTrab = vo.getVinculo().getTpRegTrab();
			tpRegPrev = vo.getVinculo().getTpRegPrev();
			cadIni = vo.getVinculo().getCadIni();
			

			if (vo.getVinculo().getInfoRegimeTrab() != null) {
				// The celetista admission date wins over the statutory exercise date: if both
				// parts exist, dtAdmOuExerc is the getDtAdm() value.
				if (vo.getVinculo().getInfoRegimeTrab().getInfoCeletista() != null)
					dtAdmOuExerc = vo.getVinculo().getInfoRegimeTrab().getInfoCeletista().getDtAdm();
				else if (vo.getVinculo().getInfoRegimeTrab().getInfoEstatutario() != null)
					dtAdmOuExerc = vo.getVinculo().getInfoRegimeTrab().getInfoEstatutario().getDtExercicio();
			}
		}

		esMensagens.adicionar(CadIniTrabComVinculoTrabalhadorValidador.validar(vo.getTrabalhador(), desligamentoPreenchido, dtAdmOuExerc, tpRegTrab, tpRegPrev,
				cadIni, tabela06, tabela20, tabela07));

		Date dtNascto = null;
		
		// dtNascto stays null if the worker or the birth data is missing, and the link validator
		// still runs with it.
		if (vo.getTrabalhador() != null && vo.getTrabalhador().getNascimento() != null)
			dtNascto = vo.getTrabalhador().getNascimento().getDtNascto();
		
		esMensagens.adicionar(CadIniTrabComVinculoVinculoValidador.validar(vo.getVinculo(), dtNascto, this.nrInscEmpregador, tabela18, cbos, tabela01, tabela20,
				tabela28, mapTabela18, codEntidade));
		
		return esMensagens;
	}
}
