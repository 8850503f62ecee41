/*
 * Serves the list, detail and rectification requests for workers' contracts without an employment
 * link, always scoped to the eSocial client id read from the session token. Each public method
 * opens its own Conexao from the session in try-with-resources, so the connection is closed on
 * normal return and on exception. listar and buscar read only. retificar runs two validation
 * stages, and each stage can stop the request early. Only when both stages record no warning or
 * error does it write inside a transaction. Validation and processing problems go back to the
 * caller as messages inside the returned form.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.listagem.ContratoSemVinculoListagemVO;
import br.com.seltebex.esocial.business.linhadotempo.LinhaDoTempoBusiness;
import br.com.seltebex.esocial.envio.contrato.semvinculo.validador.ContratoSemVinculoValidador;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorsemvinculo.CadastroInicialTrabalhadorSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ContratoSemVinculoBusiness {

    /**
     * Session shared by all methods; it supplies both the connection and the client id that
     * filters every query.
     */
    private EsocialSessaoJwt sessaoJwt;

    public ContratoSemVinculoBusiness(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    /**
     * Filters come from the same form that is returned, with its pagina replaced; the total count
     * is copied from the persistence page, so it counts the whole query, not just the records
     * converted.
     */
    public ContratoSemVinculoFormularioListagem listar(ContratoSemVinculoFormularioListagem formulario) {
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
            Pagina<ContratoTrabalhadorSemVinculoModel> paginaModel = new ContratoSemVinculoPersistence(conexao)
                    .listarPaginado(formulario, idCliente);

            List<ContratoSemVinculoListagemVO> VOs = converterModelParaVO(paginaModel.getRegistros());
            formulario.setPagina(new Pagina<>(VOs, paginaModel.getQuantidadeTotal()));

            return formulario;
        }
    }
    
	/**
	 * A null model list gives an empty list, so the page never holds null records; order follows
	 * the model list.
	 */
	private List<ContratoSemVinculoListagemVO> converterModelParaVO(List<ContratoTrabalhadorSemVinculoModel> listaModel) {
		List<ContratoSemVinculoListagemVO> listaVOs = new ArrayList<>();
		if (listaModel == null) {
			return listaVOs;
		}
		listaModel.stream().forEach(model -> {
			listaVOs.add(new ContratoSemVinculoListagemVO(model));
		});
		return listaVOs;
	}

    /**
     * The record is loaded by primary key alone, while the timeline query is also filtered by
     * client id; the literal "2306" is handed unchanged to the timeline builder.
     */
    public ContratoSemVinculoFormularioEdicao buscar(BigInteger idContratoTrabalhadorSemVinculo) {
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

            ContratoTrabalhadorSemVinculoModel contratoModel = conexao.buscar(ContratoTrabalhadorSemVinculoModel.class
                    , idContratoTrabalhadorSemVinculo);

            ContratoSemVinculoFormularioEdicao formulario = new ContratoSemVinculoFormularioEdicao();
            formulario.setContratoSemVinculo(
                    (new ContratoSemVinculoVO(contratoModel)));

            // Raw rows are passed to LinhaDoTempoBusiness, which shapes them into the form's
            // timeline.
            List<Object[]> lst = new ContratoSemVinculoPersistence(conexao)
                    .recuperarLinhaDoTempo(idContratoTrabalhadorSemVinculo, idCliente);
            formulario.setLinhaDotempo(LinhaDoTempoBusiness.montarLinhaDoTempo("2306", idContratoTrabalhadorSemVinculo, lst));


            return formulario;
        }
    }

    public ContratoSemVinculoFormularioEdicao retificar(BigInteger idContratoTrabalhadorSemVinculo, ContratoSemVinculoFormularioEdicao formulario) {
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
            // The stored link is loaded before validation because the validator checks the
            // submitted contract against the stored contract it holds.
            ContratoSemVinculoTrabalhadorModel vinculo = new CadastroInicialTrabalhadorSemVinculoPersistence(conexao)
                    .buscarVinculoTrabalhadorContratoSemVinculo(idContratoTrabalhadorSemVinculo);
            formulario.getEsMensagens().adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));
            // Stops before the contract validator runs when configuration or employer checks
            // already produced a warning or error.
            if(formulario.getEsMensagens().contemAvisoOuErro()) {
            	return formulario;
            }
            formulario.getEsMensagens().adicionar(new ContratoSemVinculoValidador(conexao).validar(formulario.getContratoSemVinculo(), vinculo.getContratoTrabalhadorSemVinculo()));

            // A warning counts like an error here: either one blocks the write.
            if (formulario.getEsMensagens().contemAvisoOuErro()) {
                return formulario;
            }

            // The transaction opens only after both validation stages pass, so a rejected request
            // never touches the database.
            conexao.beginTransaction();
            try {
                ContratoSemVinculoProcessamento processamento = new ContratoSemVinculoProcessamento();

                processamento = ContratoSemVinculoRetificar.retificar(formulario.getContratoSemVinculo(), vinculo, idCliente, conexao);
                // Messages from processing are appended to the form's existing ones rather than
                // replacing them.
                formulario.getEsMensagens().adicionar(processamento.getEsMensagens());

                conexao.commitTransaction();
            } catch (Exception e) {
                conexao.rollbackTransaction();
                e.printStackTrace();
                formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar regitro.");
            }
            return formulario;
        }

    }


}
