/*
 * Applies a correction to a stored leave record using an edited value object. The two public
 * overloads read the category code, the labour regime and a start or admission date from a
 * contract either with or without an employment link, then pass them to the private retificar.
 * That method stops if nothing changed, if CPF or matricula is missing, or if the validator
 * reports any warning or error. Otherwise it copies every group from the value object onto the
 * model (an absent group clears its fields) and saves it. It then queues an S-2230 correction
 * pendency, and may also correct the linked initial registration when the leave started before
 * ConstanteDoLayout.SEGUNDA_FASE.
 */
package br.com.seltebex.esocial.business.afastamento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoFimAfastamentoVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoIdeVinculoVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoAfastamentoVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoCessaoVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoMandEletVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoMandSindVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoRetifVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoIniAfastamentoVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoPerAquisVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.afastamento.validador.AfastamentoValidador;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.UUID;

public class AfastamentoRetificar {
    

    /**
     * Uses dtAdm for a celetista contract and dtExercicio for an estatutario one. When the
     * contract is null, or has neither group, the category, regime and date stay null, and the
     * shared method still runs with ehContratoSemvinculo false.
     */
    public static EsMensagens retificar(AfastamentoVO voRecebido, AfastamentoModel afastamentoModel, ContratoTrabalhadorComVinculoModel contrato, AfastamentoModel afastamentoModelInicioContrato, UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();
        String codCateg = null;
        RegimeTrabalhistaType tpRegTrab = null;
        Date dtAdmissao = null;
        if (contrato != null) {
            codCateg = contrato.getCodCateg();
            tpRegTrab = contrato.getTpRegTrab();
            if (contrato.getCeletista() != null) {
                dtAdmissao = contrato.getCeletista().getDtAdm();
            } else if (contrato.getEstatutario() != null) {
                dtAdmissao = contrato.getEstatutario().getDtExercicio();
            }
        }
        esMensagens.adicionar(retificar(voRecebido, afastamentoModel, codCateg, tpRegTrab, dtAdmissao, false, afastamentoModelInicioContrato, idCliente, conexao));
        return esMensagens;
    }

    /**
     * The regime comes from the first group that is present, checked in this order: dirigente
     * sindical, trabalhador cedido, mandato eletivo. If none is present it stays null.
     */
    public static EsMensagens retificar(AfastamentoVO voRecebido, AfastamentoModel afastamentoModel, ContratoTrabalhadorSemVinculoModel contrato, AfastamentoModel afastamentoModelInicioContrato, UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();
        String codCateg = null;
        RegimeTrabalhistaType tpRegTrab = null;
        Date dtAdmissao = null;
        if (contrato != null) {
            codCateg = contrato.getCodCateg();
            if (contrato.getInfoDirigenteSindical() != null) {
                tpRegTrab = contrato.getInfoDirigenteSindical().getTpRegTrab();
            } else if (contrato.getInfoTrabCedido() != null) {
                tpRegTrab = contrato.getInfoTrabCedido().getTpRegTrab();
            } else if (contrato.getInfoMandElet() != null) {
                tpRegTrab = contrato.getInfoMandElet().getTpRegTrab();
            }

            // Picks the start date: category "304" with an original exercise date uses
            // dtExercOrig, and category "410" with dtAdmCed uses that date. Every other case falls
            // back to dtInicio. For example, category 410 with infoTrabCedido present but dtAdmCed
            // null gets dtInicio.
            if (contrato.getCodCateg().equals("304") && contrato.getInfoMandElet() != null && contrato.getInfoMandElet().getDtExercOrig() != null) {
                dtAdmissao = contrato.getInfoMandElet().getDtExercOrig();
            } else if (contrato.getCodCateg().equals("410") && contrato.getInfoTrabCedido() != null && contrato.getInfoTrabCedido().getDtAdmCed() != null) {
                dtAdmissao = contrato.getInfoTrabCedido().getDtAdmCed();
            } else {
                dtAdmissao = contrato.getDtInicio();
            }
        }
        esMensagens.adicionar(retificar(voRecebido, afastamentoModel, codCateg, tpRegTrab, dtAdmissao, true, afastamentoModelInicioContrato, idCliente, conexao));
        return esMensagens;
    }

    /**
     * The steps run in this order: change check, key-field check, validation, then writes. Every
     * early return happens before the model or the database is touched.
     */
    private static EsMensagens retificar(AfastamentoVO voRecebido, AfastamentoModel afastamentoModel, String codCateg, RegimeTrabalhistaType tpRegTrab, Date dtAdmissao, boolean ehContratoSemvinculo, AfastamentoModel afastamentoModelInicioContrato, UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();

        // An unchanged record gives only a warning, so the caller can tell it apart from a
        // validation failure.
        if (!possuiAlteracoes(voRecebido, afastamentoModel)) {
            esMensagens.adicionarNovoAviso("Não encontradas alterações no afastamento. Retificação não efetuada");
            return esMensagens;
        }

        // CPF and matricula must be filled. The group itself is also read again below for the
        // worker name.
        if (!verificaSeCamposChavesPreenchidos(voRecebido.getIdeVinculo())) {
            esMensagens.adicionarNovoErro("Dados do grupo ideVinculo não preenchidos");
            return esMensagens;
        }

        esMensagens.adicionar(new AfastamentoValidador(conexao, idCliente).validar(voRecebido, codCateg, tpRegTrab, ehContratoSemvinculo, dtAdmissao, afastamentoModel, afastamentoModelInicioContrato));

        // A validator warning blocks the write just as an error does, because contemAvisoOuErro
        // checks for both.
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }
        //Retificar o afastamento
        afastamentoModel = retificarAfastamento(afastamentoModel, voRecebido, codCateg, conexao);

        // The label mixes the stored CPF and matricula with the worker name from the submitted
        // object. The pendency is queued after the update, so it carries the corrected dtIniAfast.
        String descricaoPendencia = AfastamentoUtils.descricaoPendencia(afastamentoModel.getCpfTrab(), voRecebido.getIdeVinculo().getNmTrab(), afastamentoModel.getMatricula());
        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, afastamentoModel.getIdAfastamento(), ArquivoEsocial.S_2230, descricaoPendencia, TipoEnvio.RETIFICACAO, afastamentoModel.getDtIniAfast());
        //Retificar o cadastroInicial, caso o afastamento seja anterior ao marco da segunda fase
        String msg = "";
        // The success text gains the suffix only when the initial registration was actually
        // rewritten.
        if (verificarSeDeveGerarReticacaoCadIni(afastamentoModel, ehContratoSemvinculo, descricaoPendencia, idCliente, conexao)) {
            msg = " e cadastro inicial retificado";
        }

        esMensagens.adicionarNovoSucesso("Afastamento retificado" + msg);

        return esMensagens;
    }

    /**
     * Turns the stored model into a VO and compares the two with equals, so what counts as a
     * change depends on how AfastamentoVO.equals is written.
     */
    private static boolean possuiAlteracoes(AfastamentoVO voRecebido, AfastamentoModel afastamentoModel) {
        AfastamentoVO afastamentoVo = new AfastamentoVO(afastamentoModel);
        return !afastamentoVo.equals(voRecebido);
    }

    /**
     * Returns false for a null group or an unfilled CPF or matricula. ValidadorUtils.preenchido
     * decides what counts as filled.
     */
    private static boolean verificaSeCamposChavesPreenchidos(AfastamentoIdeVinculoVO vo) {
        if (vo == null) {
            return false;
        }

        if (!ValidadorUtils.preenchido(vo.getCpfTrab())) {
            return false;
        }

        if (!ValidadorUtils.preenchido(vo.getMatricula())) {
            return false;
        }

        return true;
    }

    /**
     * A null vo clears every info field. The category is always overwritten, even with null, and
     * atualizar runs once after all the setters.
     */
    private static AfastamentoModel retificarAfastamento(AfastamentoModel model, AfastamentoVO vo, String codCateg, Conexao conexao) {
        model = retificarIdeAfastamento(model, codCateg);

        if (vo != null) {
            model = retificarInfoAfastamento(model, vo.getInfoAfastamento());
        } else {
            model = retificarInfoAfastamento(model, null);
        }
        conexao.atualizar(model);
        return model;
    }

    private static AfastamentoModel retificarIdeAfastamento(AfastamentoModel model, String codCateg) {

        model.setCodCateg(codCateg);

        return model;
    }

    /**
     * Each group follows the same rule: if the group is present its values are copied, and if it
     * is absent its fields are set to null. So a correction that leaves out a group erases that
     * stored data.
     */
    private static AfastamentoModel retificarInfoAfastamento(AfastamentoModel model, AfastamentoInfoAfastamentoVO vo) {

        if (vo != null) {
            model = retificarIniAfastamento(model, vo.getIniAfastamento());

            model = retificarInfoRetif(model, vo.getInfoRetif());

            model = retificarFimAfastamento(model, vo.getFimAfastamento());
        } else {
            model = retificarIniAfastamento(model, null);

            model = retificarInfoRetif(model, null);

            model = retificarFimAfastamento(model, null);
        }
        return model;
    }

    /**
     * A null start group also clears the four nested groups: acquisition period, cession, union
     * mandate and elective mandate.
     */
    private static AfastamentoModel retificarIniAfastamento(AfastamentoModel model, AfastamentoIniAfastamentoVO vo) {

        if (vo != null) {
            model.setDtIniAfast(vo.getDtIniAfast());
            model.setCodMotAfast(vo.getCodMotAfast());
            model.setInfoMesmoMtv(vo.getInfoMesmoMtv());
            model.setTpAcidTransito(vo.getTpAcidTransito());
            model.setObservacao(vo.getObservacao());

            model = retificarPerAquis(model, vo.getPerAquis());

            model = retificarInfoCessao(model, vo.getInfoCessao());

            model = retificarInfoMandSind(model, vo.getInfoMandSind());

            model = retificarInfoMandElet(model, vo.getInfoMandElet());
        } else {

            model.setDtIniAfast(null);
            model.setCodMotAfast(null);
            model.setInfoMesmoMtv(null);
            model.setTpAcidTransito(null);
            model.setObservacao(null);

            model = retificarPerAquis(model, null);

            model = retificarInfoCessao(model, null);

            model = retificarInfoMandSind(model, null);

            model = retificarInfoMandElet(model, null);
        }
        return model;
    }

    /**
     * The acquisition period maps onto the model's dtInicio and dtFim.
     */
    private static AfastamentoModel retificarPerAquis(AfastamentoModel model, AfastamentoPerAquisVO vo) {

        if (vo != null) {
            model.setDtInicio(vo.getDtInicio());
            model.setDtFim(vo.getDtFim());
        } else {
            model.setDtInicio(null);
            model.setDtFim(null);
        }
        return model;
    }

    /**
     * Cession CNPJ and onus indicator are copied or cleared together.
     */
    private static AfastamentoModel retificarInfoCessao(AfastamentoModel model, AfastamentoInfoCessaoVO vo) {

        if (vo != null) {
            model.setCnpjCess(vo.getCnpjCess());
            model.setInfOnus(vo.getInfOnus());
        } else {
            model.setCnpjCess(null);
            model.setInfOnus(null);
        }
        return model;
    }

    /**
     * Union CNPJ and remuneration-onus indicator are copied or cleared together.
     */
    private static AfastamentoModel retificarInfoMandSind(AfastamentoModel model, AfastamentoInfoMandSindVO vo) {

        if (vo != null) {
            model.setCnpjSind(vo.getCnpjSind());
            model.setInfOnusRemun(vo.getInfOnusRemun());
        } else {
            model.setCnpjSind(null);
            model.setInfOnusRemun(null);
        }
        return model;
    }

    /**
     * Elective-mandate CNPJ and remuneration indicator are copied or cleared together.
     */
    private static AfastamentoModel retificarInfoMandElet(AfastamentoModel model, AfastamentoInfoMandEletVO vo) {

        if (vo != null) {
            model.setCnpjMandElet(vo.getCnpjMandElet());
            model.setIndRemunCargo(vo.getIndRemunCargo());
        } else {
            model.setCnpjMandElet(null);
            model.setIndRemunCargo(null);
        }
        return model;
    }

    /**
     * Correction origin, process type and process number are copied or cleared together.
     */
    private static AfastamentoModel retificarInfoRetif(AfastamentoModel model, AfastamentoInfoRetifVO vo) {

        if (vo != null) {
            model.setOrigRetif(vo.getOrigRetif());
            model.setTpProc(vo.getTpProc());
            model.setNrProc(vo.getNrProc());
        } else {
            model.setOrigRetif(null);
            model.setTpProc(null);
            model.setNrProc(null);
        }
        return model;
    }

    /**
     * A missing end group clears dtTermAfast.
     */
    private static AfastamentoModel retificarFimAfastamento(AfastamentoModel model, AfastamentoFimAfastamentoVO vo) {

        if (vo != null) {
            model.setDtTermAfast(vo.getDtTermAfast());
        } else {
            model.setDtTermAfast(null);
        }
        return model;
    }

    /**
     * Se o S-2230 retificado possuir data de afastamento anterior ao marco da segunda fase,
     * e a data do afastamento no cadastro inicial vinculado (caso de o cadastro iniciar ja afastado) for diferente,
     * uma retificação neste cadastro deve ser gerada contendo apenas os dados essenciais do afastamento,
     * ou seja, a data do afastamento e o motivo, pois sao os dados que estão vinculados no S-2200/S-2300 tbm.
     *
     * @return true se o cadastro inicial foi retificado
     */
    private static boolean verificarSeDeveGerarReticacaoCadIni(AfastamentoModel afastamento, boolean ehContratoSemvinculo, String descricao, UUID idCliente, Conexao conexao) throws Exception {

        // Both sides are set to midnight, so the before test compares calendar days only. For
        // example, a leave starting at 15:00 on the SEGUNDA_FASE day is not before it. dtIniAfast
        // must be non-null here.
        Date dtIniAfast = TrataData.ajustaHoraParaZeroHoras(afastamento.getDtIniAfast());

        if (dtIniAfast.before(TrataData.ajustaHoraParaZeroHoras(ConstanteDoLayout.SEGUNDA_FASE))) {

            if (!ehContratoSemvinculo) {

                // The registration is found by matricula and client, and the result is used
                // without a null check, so a matching record has to exist.
                ContratoTrabalhadorComVinculoModel cadastroInicial = new AfastamentoPersistence(conexao).buscarCadastroInicialComVinculo(afastamento.getMatricula(), idCliente);

                // Rewrites only when the stored date is empty or falls on another day. Repeating
                // the same correction therefore queues no second pendency. Only the date and the
                // reason code are copied.
                if (cadastroInicial.getDtIniAfast() == null || !dtIniAfast.equals(cadastroInicial.getDtIniAfast())) {

                    cadastroInicial.setDtIniAfast(dtIniAfast);
                    cadastroInicial.setCodMotAfast(afastamento.getCodMotAfast());

                    conexao.atualizar(cadastroInicial);

                    // The S-2200 pendency uses the registration's own client id and id, and passes
                    // no date, unlike the S-2230 pendency.
                    PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, cadastroInicial.getIdCliente(), cadastroInicial.getIdContratoTrabalhadorComVinculo(), ArquivoEsocial.S_2200, descricao, TipoEnvio.RETIFICACAO);

                    return true;
                }

            } else {

                // Same flow for a contract without an employment link, queueing an S-2300 pendency
                // instead.
                ContratoTrabalhadorSemVinculoModel cadastroInicial = new AfastamentoPersistence(conexao).buscarCadastroInicialSemVinculo(afastamento.getMatricula(), idCliente);

                if (cadastroInicial.getDtIniAfast() == null || !dtIniAfast.equals(cadastroInicial.getDtIniAfast())) {

                    cadastroInicial.setDtIniAfast(dtIniAfast);
                    cadastroInicial.setCodMotAfast(afastamento.getCodMotAfast());

                    conexao.atualizar(cadastroInicial);

                    PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, cadastroInicial.getIdCliente(), cadastroInicial.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2300, descricao, TipoEnvio.RETIFICACAO);
                    return true;
                }
            }
        }
        // Returns false when the leave starts on or after the milestone, or when the stored date
        // already matches.
        return false;
    }
}
