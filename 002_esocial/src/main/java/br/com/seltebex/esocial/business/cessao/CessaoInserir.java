/*
 * Creates or updates a cessão record from a received CessaoVO, queues the eSocial sends it needs
 * and reports the outcome through EsMensagens. Each of the three public entry points first runs a
 * CessaoValidador check. If any warning or error comes back, it returns those messages at once and
 * writes nothing. Writes go through the shared Conexao, then PendenciaSegundaFaseBusiness records
 * pending sends keyed by the stored cessão id and labelled by CessaoUtils.descricaoPendencia. The
 * private helpers copy VO fields onto a CessaoModel and return that same model so the calls can be
 * chained.
 */
package br.com.seltebex.esocial.business.cessao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoFimCessaoVO;
import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoIdeVinculoVO;
import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoInfoCessaoVO;
import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoIniCessaoVO;
import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.cessao.validador.CessaoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.UUID;

public class CessaoInserir {

    /**
     * Full insert path. Start and term pendings are queued independently, so a VO holding both
     * blocks creates two S_2231 pendings: one carrying the start date and one carrying the term
     * date.
     */
    public static EsMensagens inserir(CessaoVO voRecebido, Integer idSrh, Date dtAdmissao, CessaoModel cessaoModelInicioContrato, UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(new CessaoValidador(idCliente, conexao).validar(voRecebido, idSrh, dtAdmissao, cessaoModelInicioContrato));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        // The model returned by the insert, not the VO, supplies the cessão id, CPF and matrícula
        // used for the pendings below.
        CessaoModel cessaoModel = inserirCessao(voRecebido, idSrh, idCliente, conexao);

        String descricao = CessaoUtils.descricaoPendencia(cessaoModel.getCpfTrab(), voRecebido.getIdeVinculo().getNmTrab(), cessaoModel.getMatricula());

        if (voRecebido.getInfoCessao().getIniCessao() != null) {
            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, cessaoModel.getIdCessao(), ArquivoEsocial.S_2231_I, descricao, TipoEnvio.INCLUSAO, cessaoModel.getDtIniCessao());
        }
        if (voRecebido.getInfoCessao().getFimCessao() != null) {
            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, cessaoModel.getIdCessao(), ArquivoEsocial.S_2231_F, descricao, TipoEnvio.INCLUSAO, cessaoModel.getDtTermCessao());
        }

        esMensagens.adicionarNovoSucesso("Cessão inserida com sucesso");
        return esMensagens;
    }

    /**
     * Used when the cessão start is also held in the contract's initial registration. No S_2231_I
     * pending is queued here; instead the start date is carried to the
     * ContratoTrabalhadorComVinculoModel, with an S_2200 rectification when it differs. A null
     * cessaoModel means insert; otherwise the existing record is updated.
     */
    public static EsMensagens inserirComInicioNoCadIni(CessaoVO voRecebido, Integer idSrh, Date dtAdmissao, CessaoModel cessaoModel, ContratoTrabalhadorComVinculoModel cadastroInicial, UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(new CessaoValidador(idCliente, conexao).validarComInicioCadIni(voRecebido, dtAdmissao));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        if (cessaoModel == null) {
            cessaoModel = inserirCessao(voRecebido, idSrh, idCliente, conexao);
        } else {
            cessaoModel = atualizarCessao(cessaoModel, voRecebido, conexao);
        }

        String descricao = CessaoUtils.descricaoPendencia(cessaoModel.getCpfTrab(), voRecebido.getIdeVinculo().getNmTrab(), cessaoModel.getMatricula());

        if (voRecebido.getInfoCessao().getFimCessao() != null) {
            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, cessaoModel.getIdCessao(), ArquivoEsocial.S_2231_F, descricao, TipoEnvio.INCLUSAO, cessaoModel.getDtTermCessao());
        }

        String msgSucesso = "Cessão inserida com sucesso";
        // Both dates pass through TrataData.ajustaHoraParaZeroHoras before being compared. Only a
        // differing value, or a missing start on the initial registration, triggers the rewrite
        // and the S_2200 RETIFICACAO pending. cadastroInicial is dereferenced here, so it must not
        // be null.
        if (cadastroInicial.getDtIniCessao() == null || !TrataData.ajustaHoraParaZeroHoras(cadastroInicial.getDtIniCessao()).equals(TrataData.ajustaHoraParaZeroHoras(cessaoModel.getDtIniCessao()))) {
            cadastroInicial.setDtIniCessao(cessaoModel.getDtIniCessao());
            conexao.atualizar(cadastroInicial);
            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, cadastroInicial.getIdContratoTrabalhadorComVinculo(), ArquivoEsocial.S_2200, descricao, TipoEnvio.RETIFICACAO);
            msgSucesso += " e cadastro inicial retificado";
        }

        esMensagens.adicionarNovoSucesso(msgSucesso);
        return esMensagens;
    }

    /**
     * Adds or edits a term on a cessão whose start is held in the initial registration. Here the
     * unchanged check runs after validation and compares the whole VO rebuilt from the stored
     * model, so an identical resubmission stops with a warning and writes nothing.
     */
    public static EsMensagens inserirTerminoComInicioNoCadastroInicial(CessaoVO voRecebido, Integer idSrh, CessaoModel cessaoModelInicioContrato, UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(new CessaoValidador(idCliente, conexao).validarTerminoComInicioNoCadastroInicial(voRecebido, cessaoModelInicioContrato, idSrh));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        if (!possuiAlteracoes(voRecebido, cessaoModelInicioContrato)) {
            esMensagens.adicionarNovoAviso("Não encontradas alterações na cessão. Mudanças não efetuada");
            return esMensagens;

        }

        cessaoModelInicioContrato = atualizarCessao(cessaoModelInicioContrato, voRecebido, conexao);

        // If the stored record still has no term after the update, there is nothing to send, so
        // only a success message is returned.
        if (cessaoModelInicioContrato.getDtTermCessao() == null) {
            esMensagens.adicionarNovoSucesso("Cessão atualizada com sucesso");
            return esMensagens;
        }

        String descricao = CessaoUtils.descricaoPendencia(cessaoModelInicioContrato.getCpfTrab(), voRecebido.getIdeVinculo().getNmTrab(), cessaoModelInicioContrato.getMatricula());

        if (voRecebido.getInfoCessao().getFimCessao() != null) {
            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, cessaoModelInicioContrato.getIdCessao(), ArquivoEsocial.S_2231_F, descricao, TipoEnvio.INCLUSAO, cessaoModelInicioContrato.getDtTermCessao());
        }

        esMensagens.adicionarNovoSucesso("Término de cessão inserida com sucesso");
        return esMensagens;
    }

    /**
     * New records get a validity period that starts at the period built by
     * montarPeriodoComoInteiroPelaData from the current time and ends at
     * MAXIMA_COMPETENCIA_FINAL_NUMERICO. The instance returned by conexao.inserir is what callers
     * use afterwards.
     */
    private static CessaoModel inserirCessao(CessaoVO voRecebido, Integer idSrh, UUID idCliente, Conexao conexao) {
        CessaoModel model = new CessaoModel();
        model = inserirIdeVinculo(model, voRecebido.getIdeVinculo());
        model = inserirInfoCessao(model, voRecebido.getInfoCessao());
        model.setIdSrh(idSrh);
        model.setIdCliente(idCliente);

        model.setDataInicio(ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataData.getAgoraCalendar().getTime()));
        model.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        return conexao.inserir(model);
    }

    private static CessaoModel inserirIdeVinculo(CessaoModel model, CessaoIdeVinculoVO vo) {
        model.setCpfTrab(vo.getCpfTrab());
        model.setMatricula(vo.getMatricula());
        model.setMatriculaSrh(vo.getMatriculaSrh());
        return model;
    }

    /**
     * A null InfoCessao leaves the model untouched, and a null start or term block skips only its
     * own fields. An update through here therefore never clears an existing term date.
     */
    private static CessaoModel inserirInfoCessao(CessaoModel model, CessaoInfoCessaoVO vo) {
        if (vo != null) {
            model = inserirIniCessao(model, vo.getIniCessao());
            model = inserirFimCessao(model, vo.getFimCessao());
        }
        return model;
    }

    private static CessaoModel inserirIniCessao(CessaoModel model, CessaoIniCessaoVO vo) {
        if (vo != null) {
            model.setDtIniCessao(vo.getDtIniCessao());
            model.setCnpjCess(vo.getCnpjCess());
            model.setRespRemun(vo.getRespRemun());
        }
        return model;
    }

    private static CessaoModel inserirFimCessao(CessaoModel model, CessaoFimCessaoVO vo) {
        if (vo != null) {
            model.setDtTermCessao(vo.getDtTermCessao());
        }
        return model;
    }

    /**
     * Only the cessão info is copied; the worker identification already stored (CPF, matrícula) is
     * kept as is.
     */
    private static CessaoModel atualizarCessao(CessaoModel model, CessaoVO voRecebido, Conexao conexao) {
        model = inserirInfoCessao(model, voRecebido.getInfoCessao());
        return conexao.atualizar(model);
    }
    
    /**
     * Relies on CessaoVO equality between the VO rebuilt from the model and the received one; true
     * means the equals check found a difference.
     */
    private static boolean possuiAlteracoes(CessaoVO voRecebido, CessaoModel model) {
        CessaoVO cessaoVO = new CessaoVO(model);
        return !cessaoVO.equals(voRecebido);
    }
}
