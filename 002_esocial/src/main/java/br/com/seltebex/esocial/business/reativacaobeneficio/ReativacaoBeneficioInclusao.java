/*
 * Creates a benefit reactivation: it validates the submitted VO against the terminations before
 * and after it, inserts the model, then queues an S_2418 submission of type INCLUSAO dated at the
 * effective reactivation date. The model is built by private helpers, each copying one VO group,
 * and then receives client id and validity period before insertion. No transaction is opened here;
 * the caller's connection decides commit or rollback.
 */
package br.com.seltebex.esocial.business.reativacaobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao.ReativacaoBeneficioIdeBeneficioVO;
import br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao.ReativacaoBeneficioInfoReativVO;
import br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao.ReativacaoBeneficioVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.reativacaobeneficio.validador.ReativacaoBeneficioValidador;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.UUID;

@SuppressWarnings("JavaDoc")
public class ReativacaoBeneficioInclusao {

    /**
     * Any warning or error from the validator stops the call before any write. Otherwise the
     * returned messages hold the validator's messages followed by a success message.
     */
    public static EsMensagens inserir(
            final ReativacaoBeneficioVO voRecebido,
            final TerminoBeneficioModel terminpAnteriorReativacaoModel,
            final TerminoBeneficioModel terminoPosteriorReativacaoModel,
            final UUID idCliente, final Conexao conexao) throws Exception {

        final EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(new ReativacaoBeneficioValidador()
                .validar(voRecebido, terminpAnteriorReativacaoModel, terminoPosteriorReativacaoModel));

        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        // The pendency must use the model returned by the insert, because that model carries the
        // generated reactivation id.
        final ReativacaoBeneficioModel reativacaoModel = inserirReativacao(voRecebido, idCliente, conexao);

        final String descricao = ReativacaoBeneficioUtils.montarDescricao(
                reativacaoModel.getNrBeneficio(),
                reativacaoModel.getCpfBenef(),
                idCliente, conexao);

        // Passing the effective reactivation date gives the queued submission the same reference
        // date as the event.
        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                conexao,
                idCliente,
                reativacaoModel.getIdReativacaoBeneficio(),
                ArquivoEsocial.S_2418,
                descricao,
                TipoEnvio.INCLUSAO,
                reativacaoModel.getDtEfetReativ());

        esMensagens.adicionarNovoSucesso("Reativação de beneficio inserida com sucesso");
        return esMensagens;
    }

    /**
     * Sets the validity period: dataInicio is the current moment converted by ComunsEsocial into
     * an integer period, and dataFim is the maximum final competence constant, so a new record is
     * open-ended.
     */
    private static ReativacaoBeneficioModel inserirReativacao(
            final ReativacaoBeneficioVO vo,
            final UUID idCliente,
            final Conexao conexao) {

        ReativacaoBeneficioModel model = new ReativacaoBeneficioModel();
        model = inserirIdeBeneficio(model, vo.getIdeBeneficio());
        model = inserirInfoReativ(model, vo.getInfoReativ());
        model.setIdCliente(idCliente);
        model.setDataInicio(
                ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataData.getAgoraCalendar().getTime()));
        model.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        return conexao.inserir(model);
    }

    /**
     * A null identification group leaves CPF and benefit number unset instead of failing. The same
     * model instance is returned.
     */
    private static ReativacaoBeneficioModel inserirIdeBeneficio(
            final ReativacaoBeneficioModel model,
            final ReativacaoBeneficioIdeBeneficioVO vo) {
        if (vo == null) {
            return model;
        }

        model.setCpfBenef(vo.getCpfBenef());
        model.setNrBeneficio(vo.getNrBeneficio());

        return model;
    }

    /**
     * A null info group leaves both effect dates unset. Otherwise dtEfeito and dtEfetReativ are
     * copied as given.
     */
    private static ReativacaoBeneficioModel inserirInfoReativ(
            final ReativacaoBeneficioModel model,
            final ReativacaoBeneficioInfoReativVO vo) {
        if (vo == null) {
            return model;
        }

        model.setDtEfeito(vo.getDtEfeito());
        model.setDtEfetReativ(vo.getDtEfetReativ());

        return model;
    }

}
