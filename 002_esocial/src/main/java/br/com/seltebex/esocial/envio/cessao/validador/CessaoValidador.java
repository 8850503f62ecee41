/*
 * Validates eSocial cession (cessão) events for one client and collects errors and warnings in
 * EsMensagens instead of throwing. Each public entry point first checks the infoCessao group
 * against the client's establishment CNPJs, which the constructor loads once. It then truncates
 * the start and end dates to midnight and runs the conflict checks in a fixed order: the start
 * date kept as sent with the contract, overlap with stored cessions, overlap with leaves when
 * respRemun is NAO, then overlap with terminations. Each stage returns as soon as any warning or
 * error appears, so later database lookups run only when the earlier stages passed. The static
 * helpers take the client id and connection as arguments, so they can be called without an
 * instance.
 */
package br.com.seltebex.esocial.envio.cessao.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoCessaoVO;
import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.afastamento.validador.AfastamentoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.desligamento.validador.DesligamentoValidador;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.persistence.cessao.CessaoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class CessaoValidador {

    /**
     * CNPJs of the client's establishments, fetched once per instance and passed to the infoCessao
     * check by every validar method.
     */
    private List<String> cnpjsEstabelecimentos;
    private UUID idCliente;
    private Conexao conexao;

    public CessaoValidador(UUID idCliente, Conexao conexao) {
        this.idCliente = idCliente;
        this.conexao = conexao;
        // Loaded eagerly, so the connection is used at construction, before any validation runs.
        this.cnpjsEstabelecimentos = new EstabelecimentoDAO(conexao).buscarCnpjEstabelecimento(idCliente);
    }

    /**
     * Validates a new cession event for contract idSrh; cessaoModelInicioContrato is the cession
     * whose start was sent with the contract registration, or null when there is none.
     */
    public EsMensagens validar(CessaoVO vo, Integer idSrh, Date dtAdmissao, CessaoModel cessaoModelInicioContrato) {
        EsMensagens esMensagens = new EsMensagens();
        esMensagens.adicionar(CessaoInfoCessaoValidador.validar(vo.getInfoCessao(), this.cnpjsEstabelecimentos, dtAdmissao));
        // Stopping here means the date checks below run only when the group check produced no
        // warning or error.
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        String cpfTrab = vo.getIdeVinculo().getCpfTrab();
        String matricula = vo.getIdeVinculo().getMatricula();
        // Dates are truncated to midnight so the equals and before comparisons here and in the
        // helpers work per day; the end date stays null without a fimCessao group, and the overlap
        // rules then treat the event as open-ended.
        Date dtIniCessao = TrataData.ajustaHoraParaZeroHoras(vo.getInfoCessao().getIniCessao().getDtIniCessao());
        Date dtTermCessao = vo.getInfoCessao().getFimCessao() != null ? TrataData.ajustaHoraParaZeroHoras(vo.getInfoCessao().getFimCessao().getDtTermCessao()) : null;

        // Rejects a changed start date only when the contract-start cession belongs to this same
        // idSrh.
        esMensagens.adicionar(ehCessaoComInicioNoContratoESemAlteracaoDataInicio(cessaoModelInicioContrato, dtIniCessao, idSrh));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        // Compares the event with the nearest stored cessions before and after its start; no id is
        // excluded because the event is not stored yet.
        esMensagens.adicionar(CessaoValidador.validarSeExisteCessaoImpedindoNovoEvento(dtIniCessao, dtTermCessao, cpfTrab, matricula, this.idCliente, this.conexao));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        // Leave conflicts are checked only when respRemun is NAO; with any other value the leave
        // check is skipped.
        if (vo.getInfoCessao().getIniCessao().getRespRemun().equals(SimNaoType.NAO)) {
            esMensagens.adicionar(AfastamentoValidador.validarSeExisteAfastamentoImpedindoNovoEvento(dtIniCessao, dtTermCessao, cpfTrab, matricula, this.idCliente, this.conexao));
            if (esMensagens.contemAvisoOuErro()) {
                return esMensagens;
            }
        }

        // Last stage, so its messages are returned as they are, with no early exit.
        esMensagens.adicionar(DesligamentoValidador.validarSeExisteDesligamentoImpedindoNovoEvento(dtIniCessao, dtTermCessao, cpfTrab, matricula, this.idCliente, this.conexao));
        return esMensagens;
    }

    /**
     * Faz menos checagens se a cessão tiver inicio do contrato
     */
    public EsMensagens validarComInicioCadIni(CessaoVO vo, Date dtAdmissao) {
        // Runs the same sequence as the first validar, except that the check against the
        // contract-start cession's date is skipped; the overlap, leave and termination checks
        // still follow the group check.
        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(CessaoInfoCessaoValidador.validar(vo.getInfoCessao(), this.cnpjsEstabelecimentos, dtAdmissao));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        String cpfTrab = vo.getIdeVinculo().getCpfTrab();
        String matricula = vo.getIdeVinculo().getMatricula();
        Date dtIniCessao = TrataData.ajustaHoraParaZeroHoras(vo.getInfoCessao().getIniCessao().getDtIniCessao());
        Date dtTermCessao = vo.getInfoCessao().getFimCessao() != null ? TrataData.ajustaHoraParaZeroHoras(vo.getInfoCessao().getFimCessao().getDtTermCessao()) : null;

        esMensagens.adicionar(CessaoValidador.validarSeExisteCessaoImpedindoNovoEvento(dtIniCessao, dtTermCessao, cpfTrab, matricula, this.idCliente, this.conexao));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        if (vo.getInfoCessao().getIniCessao().getRespRemun().equals(SimNaoType.NAO)) {
            esMensagens.adicionar(AfastamentoValidador.validarSeExisteAfastamentoImpedindoNovoEvento(dtIniCessao, dtTermCessao, cpfTrab, matricula, this.idCliente, this.conexao));
            if (esMensagens.contemAvisoOuErro()) {
                return esMensagens;
            }
        }

        esMensagens.adicionar(DesligamentoValidador.validarSeExisteDesligamentoImpedindoNovoEvento(dtIniCessao, dtTermCessao, cpfTrab, matricula, this.idCliente, this.conexao));
        return esMensagens;
    }

    /**
     * Validates a rectification of the stored cessao: idSrh comes from the stored record, and the
     * overlap check excludes the cession's own id so that it does not conflict with itself.
     */
    public EsMensagens validar(CessaoVO vo, Date dtAdmissao, CessaoModel cessao, CessaoModel cessaoModelInicioContrato) {
        EsMensagens esMensagens = new EsMensagens();
        esMensagens.adicionar(CessaoInfoCessaoValidador.validar(vo.getInfoCessao(), this.cnpjsEstabelecimentos, dtAdmissao));

        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        Date dtIniCessao = TrataData.ajustaHoraParaZeroHoras(vo.getInfoCessao().getIniCessao().getDtIniCessao());
        Date dtTermCessao = vo.getInfoCessao().getFimCessao() != null ? TrataData.ajustaHoraParaZeroHoras(vo.getInfoCessao().getFimCessao().getDtTermCessao()) : null;

        esMensagens.adicionar(ehCessaoComInicioNoContratoESemAlteracaoDataInicio(cessaoModelInicioContrato, dtIniCessao, cessao.getIdSrh()));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        esMensagens.adicionar(validarSeExisteCessaoImpedindoRetificacao(dtIniCessao, dtTermCessao, cessao));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        // cpf and matricula come from the incoming vo for the leave and termination checks, while
        // the cession overlap above used the stored record's values.
        String cpfTrab = vo.getIdeVinculo().getCpfTrab();
        String matricula = vo.getIdeVinculo().getMatricula();

        if (vo.getInfoCessao().getIniCessao().getRespRemun().equals(SimNaoType.NAO)) {
            esMensagens.adicionar(AfastamentoValidador.validarSeExisteAfastamentoImpedindoNovoEvento(dtIniCessao, dtTermCessao, cpfTrab, matricula, this.idCliente, this.conexao));
            if (esMensagens.contemAvisoOuErro()) {
                return esMensagens;
            }
        }

        esMensagens.adicionar(DesligamentoValidador.validarSeExisteDesligamentoImpedindoNovoEvento(dtIniCessao, dtTermCessao, cpfTrab, matricula, this.idCliente, this.conexao));
        return esMensagens;
    }

    /**
     * Validates a termination for a cession whose start was sent in the initial registration: the
     * stored contract-start cession must exist for this idSrh, the start group must be filled in,
     * and its start day must match the stored one.
     */
    public EsMensagens validarTerminoComInicioNoCadastroInicial(CessaoVO vo, CessaoModel cessaoModelInicioContrato, Integer idSrh) {
        EsMensagens esMensagens = new EsMensagens();
        // The comparison calls equals on the stored idSrh, so a null idSrh argument fails this
        // test and gives the error.
        if (cessaoModelInicioContrato == null || !cessaoModelInicioContrato.getIdSrh().equals(idSrh)) {
            esMensagens.adicionarNovoErro("Não foi encontrado o início da cessão no cadastro inicial");
            return esMensagens;
        }

        if (vo.getInfoCessao() == null) {
            esMensagens.adicionarNovoErro("Grupo infoCessao não preenchido");
            return esMensagens;
        }

        if (vo.getInfoCessao().getIniCessao() == null) {
            esMensagens.adicionarNovoErro("Grupo iniCessao não preenchido");
            return esMensagens;
        }

        if (vo.getInfoCessao().getIniCessao().getDtIniCessao() == null) {
            esMensagens.adicionarNovoErro("Data do início da cessão não preenchido");
            return esMensagens;
        }

        // Both dates are set to midnight so that only the days are compared.
        if (!TrataData.ajustaHoraParaZeroHoras(cessaoModelInicioContrato.getDtIniCessao()).equals(TrataData.ajustaHoraParaZeroHoras(vo.getInfoCessao().getIniCessao().getDtIniCessao()))) {
            // No return here: the termination group is still validated, so both errors can be
            // reported together.
            esMensagens.adicionarNovoErro("A data de inicio da cessão só pode ser retificada no cadastro inicial");
        }

        esMensagens.adicionar(CessaoFimCessaoValidador.validar(vo.getInfoCessao().getFimCessao(), vo.getInfoCessao().getIniCessao()));
        return esMensagens;
    }

    /**
     * Returns no message when there is no contract-start cession or when it belongs to another
     * idSrh; otherwise it errors when the days differ. Only the stored date is truncated here, so
     * the caller must pass dtIniCessao already truncated to midnight.
     */
    private EsMensagens ehCessaoComInicioNoContratoESemAlteracaoDataInicio(CessaoModel cessao, Date dtIniCessao, Integer idSrh) {
        EsMensagens esMensagens = new EsMensagens();

        if (cessao == null) {
            return esMensagens;
        }

        if (!cessao.getIdSrh().equals(idSrh)) {
            return esMensagens;
        }

        Date dtInicioContrato = TrataData.ajustaHoraParaZeroHoras(cessao.getDtIniCessao());
        if (!dtInicioContrato.equals(dtIniCessao)) {
            esMensagens.adicionarNovoErro("Data de início da cessão enviada no cadastro do contrato. Retificar o cadastro inicial");
        }

        return esMensagens;
    }

    /**
     * Rectification form of the overlap check: it looks up the stored cessions before and after
     * the new start for the same cpf, matricula and client, passes the cession's own id to both
     * lookups, and applies the same date rules used for new events.
     */
    private EsMensagens validarSeExisteCessaoImpedindoRetificacao(Date dtIniNovoEvento, Date dtTermNovoEvento, CessaoModel cessaoModel) {
        EsMensagens esMensagens = new EsMensagens();

        // Se não informou a data de inicio do evento não faz validação
        if (dtIniNovoEvento == null) {
            return esMensagens;
        }

        CessaoPersistence persistence = new CessaoPersistence(this.conexao);
        CessaoModel cessaoAnterior = persistence.buscarCessaoAnteriorDataInformada(cessaoModel.getCpfTrab(), cessaoModel.getMatricula(), dtIniNovoEvento, this.idCliente, cessaoModel.getIdCessao());
        esMensagens.adicionar(validarDatasNaCessaoDoBanco(dtIniNovoEvento, dtTermNovoEvento, cessaoAnterior));
        // A warning from the first comparison, such as the missing respRemun notice, also stops
        // the lookup of the following cession.
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        CessaoModel cessaoPosterior = persistence.buscarCessaoPosteriorDataInformada(cessaoModel.getCpfTrab(), cessaoModel.getMatricula(), dtIniNovoEvento, this.idCliente, cessaoModel.getIdCessao());
        esMensagens.adicionar(validarDatasNaCessaoDoBanco(dtIniNovoEvento, dtTermNovoEvento, cessaoPosterior));

        return esMensagens;
    }

    /**
     * Static form of the overlap check; it uses no instance state because the client id and
     * connection are passed in.
     */
    public static EsMensagens validarSeExisteCessaoImpedindoNovoEvento(Date dtIniNovoEvento, Date dtTermNovoEvento, String cpf, String matricula, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();

        // With no cpf, no matricula, or no start date, there is nothing to look up, so no message
        // is returned.
        if (!ValidadorUtils.preenchido(cpf) || !ValidadorUtils.preenchido(matricula) || dtIniNovoEvento == null) {
            return esMensagens;
        }

        CessaoPersistence persistence = new CessaoPersistence(conexao);
        CessaoModel cessaoAnterior = persistence.buscarCessaoAnteriorDataInformada(cpf, matricula, dtIniNovoEvento, idCliente, null);
        esMensagens.adicionar(CessaoValidador.validarDatasNaCessaoDoBanco(dtIniNovoEvento, dtTermNovoEvento, cessaoAnterior));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        CessaoModel cessaoPosterior = persistence.buscarCessaoPosteriorDataInformada(cpf, matricula, dtIniNovoEvento, idCliente, null);
        esMensagens.adicionar(CessaoValidador.validarDatasNaCessaoDoBanco(dtIniNovoEvento, dtTermNovoEvento, cessaoPosterior));

        return esMensagens;
    }

    /**
     * Variant that checks a new event against stored cessions while ignoring those whose respRemun
     * is SIM; NAO, null or blank values still go through the full date rules.
     */
    public static EsMensagens validarSeExisteCessaoImpedindoAfastamento(Date dtIniNovoEvento, Date dtTermNovoEvento, String cpf, String matricula, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();

        if (!ValidadorUtils.preenchido(cpf) || !ValidadorUtils.preenchido(matricula) || dtIniNovoEvento == null) {
            return esMensagens;
        }

        CessaoPersistence persistence = new CessaoPersistence(conexao);
        CessaoModel cessaoAnterior = persistence.buscarCessaoAnteriorDataInformada(cpf, matricula, dtIniNovoEvento, idCliente, null);
        // Só valida cessões cujo respRemun não é SIM
        if (cessaoAnterior != null && !SimNaoType.SIM.equals(cessaoAnterior.getRespRemun())) {
            esMensagens.adicionar(CessaoValidador.validarDatasNaCessaoDoBanco(dtIniNovoEvento, dtTermNovoEvento, cessaoAnterior));
            if (esMensagens.contemAvisoOuErro()) {
                return esMensagens;
            }
        }

        CessaoModel cessaoPosterior = persistence.buscarCessaoPosteriorDataInformada(cpf, matricula, dtIniNovoEvento, idCliente, null);

        // Só valida cessões cujo respRemun não é SIM
        if (cessaoPosterior != null && !SimNaoType.SIM.equals(cessaoPosterior.getRespRemun())) {
            esMensagens.adicionar(CessaoValidador.validarDatasNaCessaoDoBanco(dtIniNovoEvento, dtTermNovoEvento, cessaoPosterior));
        }

        return esMensagens;

    }

    /**
     * Core date rule comparing an event that starts on dtIniNovoEvento, with an optional end,
     * against one stored cession; a null cession gives no message. Example with a stored cession
     * from 10/03 to 20/03: start 10/03 is a same-start error; start 05/03 passes only with an end
     * on or before 09/03; start 15/03 or 20/03 is an error; start 21/03 passes.
     */
    private static EsMensagens validarDatasNaCessaoDoBanco(Date dtIniNovoEvento, Date dtTermNovoEvento, CessaoModel cessao) {
        EsMensagens esMensagens = new EsMensagens();

        if (cessao == null) {
            return esMensagens;
        }

        // dtIniNovoEvento must be non-null here; the callers in this class either check it or read
        // it from the vo.
        if (dtIniNovoEvento.equals(cessao.getDtIniCessao())) {
            esMensagens.adicionarNovoErro("Existe uma cessão com a mesma data de início do evento");
        } else if (dtIniNovoEvento.before(cessao.getDtIniCessao())) {
            // Se o inicio do evento for anterior a uma cessão já cadastrada exige que tenha término antes da data de inicio da cadastrada
            if (dtTermNovoEvento == null || !dtTermNovoEvento.before(cessao.getDtIniCessao())) {
                esMensagens.adicionarNovoErro("Informar uma data de termino do evento anterior há a data de inicio da cessão já cadastra, " + ComunsEsocial.formatarData(cessao.getDtIniCessao()));
            }
        } else if (cessao.getDtTermCessao() == null) {
            esMensagens.adicionarNovoErro("Existe uma cessão em aberto");
        } else if (dtIniNovoEvento.equals(cessao.getDtTermCessao())) {
            esMensagens.adicionarNovoErro("Existe uma cessão com o término na data de início do evento");
        } else if (dtIniNovoEvento.before(cessao.getDtTermCessao())) {
            esMensagens.adicionarNovoErro("Existe uma cessão cadastrada com término posterior a data de início do evento. Data de término " + ComunsEsocial.formatarData(cessao.getDtTermCessao()));
        }

        // When the stored cession caused a message and has no respRemun, a warning asking for that
        // cession to be integrated is placed ahead of the existing messages. The result then holds
        // both the warning and the errors.
        if (esMensagens.contemAvisoOuErro() && !ValidadorUtils.preenchido(cessao.getRespRemun())) {
            EsMensagens mensagens = new EsMensagens();
            mensagens.adicionarNovoAviso("Necessário realizar integração da cessão com inicio no dia " + ComunsEsocial.formatarData(cessao.getDtIniCessao()) + " para preencher o campo respRemum, sem esse campo pode gerar erro na validação");
            mensagens.adicionar(esMensagens);
            return mensagens;
        }

        return esMensagens;
    }

    /**
     * Checks the cession part of the initial contract registration against the stored
     * contract-start cession. A null vo means the registration no longer carries a cession, which
     * is blocked only while that cession has a termination event.
     */
    public static EsMensagens validarRegrasInicioCessaoNoContrato(CadIniTrabComVinculoCessaoVO vo, CessaoModel cessaoComInicioContrato) {
        EsMensagens esMensagens = new EsMensagens();

        if (vo == null) {
            if (cessaoComInicioContrato != null && cessaoComInicioContrato.getDtTermCessao() != null) {
                esMensagens.adicionarNovoErro("Existe uma cessão com início no contrato e um evento de término, exclua o término da cessão primeiro");
            }
            return esMensagens;
        }

        // Without a stored contract-start cession, the registration cannot add a cession start
        // through this path.
        if (cessaoComInicioContrato == null) {
            esMensagens.adicionarNovoErro("Início de cessão só pode ser inserido pelo SRH");
        } else if (cessaoComInicioContrato.getDtTermCessao() != null && !TrataData.ajustaHoraParaZeroHoras(vo.getDtIniCessao()).before(TrataData.ajustaHoraParaZeroHoras(cessaoComInicioContrato.getDtTermCessao()))) {
            esMensagens.adicionarNovoErro("Data de início da cessão deve ser anterior a data de término, " + ComunsEsocial.formatarData(cessaoComInicioContrato.getDtTermCessao()));
        }

        return esMensagens;
    }

}
