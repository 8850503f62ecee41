/*
 * Rectifies an existing cessão. It works out separately whether the start block and the term block
 * changed, validates, writes the merged model through Conexao and queues one pending send per
 * changed block. Change detection runs before validation, so a submission with no differences
 * returns a warning without validating or writing anything. The private helpers mirror those in
 * CessaoInserir, except that a missing term block clears the stored term date.
 */
package br.com.seltebex.esocial.business.cessao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoFimCessaoVO;
import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoInfoCessaoVO;
import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoIniCessaoVO;
import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.cessao.validador.CessaoValidador;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.UUID;

public class CessaoRetificar {

    public static EsMensagens retificar(CessaoVO voRecebido, CessaoModel cessaoModel,
            Date dtAdmissao, CessaoModel cessaoModelInicioContrato,
            UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();

        // Both flags are taken from the stored model before retificarCessao overwrites it.
        // Computing them afterwards would compare the model with its own new values.
        boolean possuiAlteracaoIniCessao = possuiAlteracoesIniCessao(voRecebido.getInfoCessao().getIniCessao(), cessaoModel, cessaoModelInicioContrato);
        boolean possuiAlteracaoFimCessao = possuiAlteracoesFimCessao(voRecebido.getInfoCessao().getFimCessao(), cessaoModel);

        if (!possuiAlteracaoIniCessao && !possuiAlteracaoFimCessao) {
            esMensagens.adicionarNovoAviso("Não encontradas alterações na cessão. Retificação não efetuada");
            return esMensagens;

        }

        esMensagens.adicionar(new CessaoValidador(idCliente, conexao).validar(voRecebido, dtAdmissao, cessaoModel, cessaoModelInicioContrato));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        cessaoModel = retificarCessao(cessaoModel, voRecebido, conexao);

        String descricao = CessaoUtils.descricaoPendencia(cessaoModel.getCpfTrab(), voRecebido.getIdeVinculo().getNmTrab(), cessaoModel.getMatricula());

        // A changed start is always queued as RETIFICACAO with the updated start date.
        if (possuiAlteracaoIniCessao) {
            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, cessaoModel.getIdCessao(), ArquivoEsocial.S_2231_I, descricao, TipoEnvio.RETIFICACAO, cessaoModel.getDtIniCessao());
        }
        if (possuiAlteracaoFimCessao) {

            // Término já enviado com sucesso é retificado; senão é enviado como inclusão
            LoteItemPersistence persistence = new LoteItemPersistence(conexao);
            if (persistence.registroJaEnviadoComSuesso(cessaoModel.getIdCessao(), ArquivoEsocial.S_2231_F)) {
                PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, cessaoModel.getIdCessao(), ArquivoEsocial.S_2231_F, descricao, TipoEnvio.RETIFICACAO, cessaoModel.getDtTermCessao());
            } else {
                PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, cessaoModel.getIdCessao(), ArquivoEsocial.S_2231_F, descricao, TipoEnvio.INCLUSAO, cessaoModel.getDtTermCessao());
            }
        }

        esMensagens.adicionarNovoSucesso("Cessão retificada");
        return esMensagens;
    }

    /**
     * A null start block counts as no change. When the cessão has the same idSrh as the
     * contract-start cessão, only the start dates are compared, after
     * TrataData.ajustaHoraParaZeroHoras, and CNPJ and remuneration fields are ignored. Otherwise
     * the whole start VO rebuilt from the model is compared.
     */
    private static boolean possuiAlteracoesIniCessao(CessaoIniCessaoVO voRecebido, CessaoModel cessaoModel, CessaoModel cessaoModelInicioContrato) {
        if (voRecebido == null) {
            return false;
        }
        if (cessaoModelInicioContrato != null
                && cessaoModel.getIdSrh().equals(cessaoModelInicioContrato.getIdSrh())) {
            Date dtIniCessaoVO = TrataData.ajustaHoraParaZeroHoras(voRecebido.getDtIniCessao());
            Date dtIniCessaoModel = TrataData.ajustaHoraParaZeroHoras(cessaoModel.getDtIniCessao());

            return !dtIniCessaoVO.equals(dtIniCessaoModel);
        } else {
            CessaoVO cessaoVo = new CessaoVO(cessaoModel);
            return !voRecebido.equals(cessaoVo.getInfoCessao().getIniCessao());
        }
    }

    /**
     * A null received term means no change, so omitting the term never flags it. A received term
     * when none is stored is always a change; otherwise the two term VOs are compared.
     */
    private static boolean possuiAlteracoesFimCessao(CessaoFimCessaoVO voRecebido, CessaoModel cessaoModel) {
        if (voRecebido == null) {
            return false;
        }

        CessaoVO cessaoVo = new CessaoVO(cessaoModel);
        if (cessaoVo.getInfoCessao().getFimCessao() == null) {
            return true;
        }

        return !voRecebido.equals(cessaoVo.getInfoCessao().getFimCessao());
    }

    /**
     * The same in-memory model is returned after the update, not the value that conexao.atualizar
     * returns.
     */
    private static CessaoModel retificarCessao(CessaoModel model, CessaoVO vo, Conexao conexao) {
        if (vo != null) {
            model = retificarInfoCessao(model, vo.getInfoCessao());
        }
        conexao.atualizar(model);
        return model;
    }

    /**
     * With no InfoCessao, the start fields stay as stored but the term date is cleared.
     */
    private static CessaoModel retificarInfoCessao(CessaoModel model, CessaoInfoCessaoVO vo) {
        if (vo != null) {
            model = retificarIniCessao(model, vo.getIniCessao());
            model = retificarFimCessao(model, vo.getFimCessao());
        } else {
            model = retificarIniCessao(model, null);
            model = retificarFimCessao(model, null);
        }
        return model;
    }

    private static CessaoModel retificarIniCessao(CessaoModel model, CessaoIniCessaoVO vo) {
        if (vo != null) {
            model.setDtIniCessao(vo.getDtIniCessao());
            model.setCnpjCess(vo.getCnpjCess());
            model.setRespRemun(vo.getRespRemun());
        }
        return model;
    }

    /**
     * A null block sets the term date to null, which is how a term is removed on rectification.
     */
    private static CessaoModel retificarFimCessao(CessaoModel model, CessaoFimCessaoVO vo) {
        if (vo != null) {
            model.setDtTermCessao(vo.getDtTermCessao());
        } else {
            model.setDtTermCessao(null);
        }
        return model;
    }
}
