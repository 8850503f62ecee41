/*
 * Applies a rectification to a stored contract of a worker without an employment link, using a
 * received ContratoSemVinculoVO. retificar first validates the input against the stored contract
 * and then checks that something actually changed. Only then does it overwrite the contract fields
 * and its optional child records (dirigente sindical, cedido, mandato eletivo, estagiário with its
 * institution address) through the shared Conexao. Last, it registers an S-2306 pending send of
 * type RETIFICACAO for the saved contract.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.contrato.ContratoUtils;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoCargoFuncaoVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoDirigenteSindicalVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoEstagiarioVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoMandEletVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoTSVAlteracaoVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoTrabCedidoVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoLocalTrabGeralVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoRemuneracaoVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.CedidoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.DirigenteSindicalModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.MandatoEletivoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

/**
 * A holder of static methods only: retificar is its single public entry point. Each private helper
 * receives the current model, changes it from a VO part, and returns the model to keep.
 */
public class ContratoSemVinculoRetificar {

    /**
     * The result always carries the messages. The processed contract is set only on the success
     * path. An error or warning from validation, or identical data, returns early with nothing
     * written to the database.
     */
    public static ContratoSemVinculoProcessamento retificar(ContratoSemVinculoVO voRecebido,
                                                            ContratoSemVinculoTrabalhadorModel vinculo,
                                                            UUID idCliente,
                                                            Conexao conexao) throws Exception {

        ContratoSemVinculoProcessamento processamento = new ContratoSemVinculoProcessamento();
        ContratoTrabalhadorSemVinculoModel contratoModel = vinculo.getContratoTrabalhadorSemVinculo();
        TrabalhadorModel trabalhadorModel = vinculo.getTrabalhador();

        // Validation runs before the change check, so invalid input is reported even when it
        // matches the stored data.
        processamento.getEsMensagens().adicionar(validacaoDaRetificacao(voRecebido, contratoModel));
        if (processamento.getEsMensagens().contemAvisoOuErro()) {
            return processamento;
        }

        // When the received data equals the stored data, a warning is added instead of an error.
        // The caller still gets a processamento without contratoProcessado.
        if (!possuiAlteracoes(voRecebido, contratoModel)) {
            processamento.getEsMensagens().adicionarNovoAviso("Não encontradas alterações no contrato. Retificação não efetuada.");
            return processamento;
        }

        // The helpers mutate and persist the model, and the reference is replaced by the instance
        // returned from conexao.atualizar. The pending send below therefore uses the saved
        // contract's id and matrícula.
        contratoModel = retificarContrato(contratoModel, voRecebido.getInfoTSVAlteracao(), conexao);

        String descricao = ContratoUtils.descricaoPendencia(trabalhadorModel.getPessoa().getCpf(), trabalhadorModel.getPessoa().getNome(), contratoModel.getMatricula());
        // The pending send is inserted on the same conexao right after the update. It is keyed by
        // the contract id, the file type S-2306 and the send type RETIFICACAO.
        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, contratoModel.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2306, descricao, TipoEnvio.RETIFICACAO);

        processamento.getEsMensagens().adicionarNovoSucesso("Contrato retificado");
        processamento.setContratoProcessado(contratoModel);

        return processamento;

    }

    /**
     * Builds a VO from the stored model and compares it with the received one. The result
     * therefore depends entirely on ContratoSemVinculoVO.equals covering every field that can be
     * rectified.
     */
    private static boolean possuiAlteracoes(ContratoSemVinculoVO voRecebido, ContratoTrabalhadorSemVinculoModel contratoModel) {

        return !new ContratoSemVinculoVO(contratoModel).equals(voRecebido);
    }

    /**
     * Checks all three rules without stopping at the first failure, so several errors can be
     * returned together in one EsMensagens.
     */
    private static EsMensagens validacaoDaRetificacao(ContratoSemVinculoVO voRecebido, ContratoTrabalhadorSemVinculoModel contratoModel) {
        EsMensagens esMensagens = new EsMensagens();

        // A matrícula filled in the stored contract may not be dropped: stored "123" with a blank
        // incoming value gives an error. A stored blank matrícula skips the check.
        if (ValidadorUtils.preenchido(contratoModel.getMatricula()) && !ValidadorUtils.preenchido(voRecebido.getIdeTrabSemVinculo().getMatricula())){
            esMensagens.adicionarNovoErro("No caso de retificação, a matrícula deve ser preenchida caso tenha sido informada no evento original.");
        }

        // Raised only when the incoming dirigente sindical or cedido info has the PROPRIO regime and
        // the stored dirigente record has an employee category.
        if (voRecebido.getInfoTSVAlteracao().getInfoComplementares() != null &&
                ((voRecebido.getInfoTSVAlteracao().getInfoComplementares().getInfoDirigenteSindical() != null &&
                RegimePrevidenciarioType.PROPRIO.equals(voRecebido.getInfoTSVAlteracao().getInfoComplementares().getInfoDirigenteSindical().getTpRegPrev())) ||
                (voRecebido.getInfoTSVAlteracao().getInfoComplementares().getInfoTrabCedido() != null &&
                RegimePrevidenciarioType.PROPRIO.equals(voRecebido.getInfoTSVAlteracao().getInfoComplementares().getInfoTrabCedido().getTpRegPrev()))) &&
                contratoModel.getInfoDirigenteSindical() != null &&
                ValidadorUtils.COD_CATEGORIA_EMPREGADO.contains(contratoModel.getInfoDirigenteSindical().getCategOrig())){
            esMensagens.adicionarNovoErro("Tipo de regime previdenciário não pode ser preenchido com 2");
        }

        // Compares the incoming expected end date with the stored contract start date, not an
        // incoming one. Because Date.after is strict, an end date equal to the start date is also
        // rejected.
        if (voRecebido.getInfoTSVAlteracao().getInfoComplementares() != null &&
                voRecebido.getInfoTSVAlteracao().getInfoComplementares().getInfoEstagiario()  != null &&
                !voRecebido.getInfoTSVAlteracao().getInfoComplementares().getInfoEstagiario().getDtPrevTerm().after(contratoModel.getDtInicio())){
            esMensagens.adicionarNovoErro("Data prevista para o término do estágio deve ser posterior à data de início do estágio");
        }

        return esMensagens;
    }

    /**
     * natAtividade and dtAlteracao are always overwritten. When infoComplementares is null, none
     * of the complementary fields or child records are touched, so they keep their stored values
     * instead of being cleared.
     */
    private static ContratoTrabalhadorSemVinculoModel retificarContrato(ContratoTrabalhadorSemVinculoModel contratoModel, ContratoSemVinculoInfoTSVAlteracaoVO vo, Conexao conexao) {

        contratoModel.setNatAtividade(vo.getNatAtividade());
        if (vo.getInfoComplementares() != null) {
            // Inside infoComplementares, a missing cargoFuncao or remuneracao part nulls the
            // matching contract columns. These two helpers write nothing themselves; the final
            // atualizar persists them.
            contratoModel = retificarCargoFuncao(contratoModel, vo.getInfoComplementares().getCargoFuncao());
            contratoModel = retificarRemuneracao(contratoModel, vo.getInfoComplementares().getRemuneracao());
            // Each child helper returns the persisted child, or null when the part is absent.
            // Assigning that result detaches a deleted child from the contract before the contract
            // is updated.
            contratoModel.setInfoDirigenteSindical(retificarDirigenteSindical(contratoModel.getInfoDirigenteSindical(), vo.getInfoComplementares().getInfoDirigenteSindical(), conexao));
            contratoModel.setInfoTrabCedido(retificarTrabalhadorCedido(contratoModel.getInfoTrabCedido(), vo.getInfoComplementares().getInfoTrabCedido(), conexao));
            contratoModel.setInfoMandElet(retificarMandatoEletivo(contratoModel.getInfoMandElet(), vo.getInfoComplementares().getInfoMandElet(), conexao));
            contratoModel.setInfoEstagiario(retificarEstagiario(contratoModel.getInfoEstagiario(), vo.getInfoComplementares().getInfoEstagiario(), conexao));
            contratoModel = retificarLocalTrabGeral(contratoModel, vo.getInfoComplementares().getLocalTrabGeral());
        }
        contratoModel.setDtAlteracao(vo.getDtAlteracao());

        return conexao.atualizar(contratoModel);

    }

    /**
     * Handles three cases. With no VO and an existing record, the record is deleted and null is
     * returned. With a VO, a record is created if missing, filled and saved. With neither, null is
     * returned.
     */
    private static EstagiarioModel retificarEstagiario(EstagiarioModel model, ContratoSemVinculoInfoEstagiarioVO vo, Conexao conexao) {

        if (vo == null && model != null) {
            conexao.excluir(model);
        }
        if (vo != null) {
            if (model == null) {
                model = new EstagiarioModel();
            }

            model.setNatEstagio(vo.getNatEstagio());
            model.setNivEstagio(vo.getNivEstagio());
            model.setAreaAtuacao(vo.getAreaAtuacao());
            model.setNrApol(vo.getNrApol());
            model.setDtPrevTerm(vo.getDtPrevTerm());
            // The institution address is saved before the estagiário itself, so the estagiário is
            // persisted already referencing the saved address. It becomes null when the
            // institution is identified by CNPJ.
            model.setEnderecoInstEnsino(retificarEstagiarioEnderecoInstEnsino(model.getEnderecoInstEnsino(), vo, conexao));

            // Agent and supervisor values are overwritten only when their part is present. When a
            // part is absent, the previous CNPJ or CPF stays on the record instead of being
            // cleared.
            if (vo.getAgeIntegracao() != null) {
                model.setCnpjAgntInteg(vo.getAgeIntegracao().getCnpjAgntInteg());
            }

            if (vo.getSupervisorEstagio() != null) {
                model.setCpfSupervisor(vo.getSupervisorEstagio().getCpfSupervisor());
            }

            // A null id means the record was never persisted, either because it was created above
            // or because it came unsaved, so it is inserted; otherwise it is updated.
            if (model.getIdEstagiario() != null) {
                return conexao.atualizar(model);
            } else {
                return conexao.inserir(model);
            }
        }
        return null;
    }

    /**
     * Only sets the three local-de-trabalho columns on the contract, clearing them all when the
     * part is absent. No database call happens here.
     */
    private static ContratoTrabalhadorSemVinculoModel retificarLocalTrabGeral(ContratoTrabalhadorSemVinculoModel contratoModel, ContratoSemVinculoLocalTrabGeralVO localTrabGeral) {

        if (localTrabGeral == null) {
            contratoModel.setTpInscLocalTrabGeral(null);
            contratoModel.setNrInscLocalTrabGeral(null);
            contratoModel.setDescCompLocalTrabGeral(null);
            return contratoModel;
        }

        contratoModel.setTpInscLocalTrabGeral(localTrabGeral.getTpInsc());
        contratoModel.setNrInscLocalTrabGeral(localTrabGeral.getNrInsc());
        contratoModel.setDescCompLocalTrabGeral(localTrabGeral.getDescComp());
        return contratoModel;
    }

    /**
     * Fills an address only when the institution has no CNPJ, inserting or updating it by its id.
     * When a CNPJ is present it returns null, which clears the estagiário's address reference.
     */
    private static EnderecoNacionalModel retificarEstagiarioEnderecoInstEnsino(EnderecoNacionalModel model, ContratoSemVinculoInfoEstagiarioVO vo, Conexao conexao) {

        if (vo.getInstEnsino().getCnpjInstEnsino() == null) {

            if (model == null) {
                model = new EnderecoNacionalModel();
            }

            model.setDscLograd(vo.getInstEnsino().getDscLograd());
            model.setNrLograd(vo.getInstEnsino().getNrLograd());
            model.setBairro(vo.getInstEnsino().getBairro());
            model.setCep(vo.getInstEnsino().getCep());
            model.setUf(vo.getInstEnsino().getUf());

            // A city is set as a new CidadeIbgeModel that holds only the IBGE code. When no code
            // is given, the address keeps its previous city.
            if (vo.getInstEnsino() != null && vo.getInstEnsino().getCodMunic() != null) {
                model.setCodMunic(new CidadeIbgeModel());
                model.getCodMunic().setCodigoIbge(vo.getInstEnsino().getCodMunic());
            }

            if (model.getIdEnderecoNacional() != null) {
                return conexao.atualizar(model);
            } else {
                return conexao.inserir(model);
            }
        }

        return null;
    }

    /**
     * Same delete, create or save pattern as the estagiário. Only the remuneration indicator and
     * the regime previdenciário are copied.
     */
    private static MandatoEletivoModel retificarMandatoEletivo(MandatoEletivoModel model, ContratoSemVinculoInfoMandEletVO vo, Conexao conexao) {

        if (vo == null && model != null) {
            conexao.excluir(model);
        }
        if (vo != null) {
            if (model == null) {
                model = new MandatoEletivoModel();
            }

            model.setIndRemunCargo(vo.getIndRemunCargo());
            model.setTpRegPrev(vo.getTpRegPrev());

            if (model.getIdMandatoEletivo() != null) {
                return conexao.atualizar(model);
            } else {
                return conexao.inserir(model);
            }
        }
        return null;
    }

    /**
     * Same delete, create or save pattern, copying only tpRegPrev. The validation in
     * validacaoDaRetificacao has already checked this regime against the stored dirigente
     * category.
     */
    private static CedidoModel retificarTrabalhadorCedido(CedidoModel model, ContratoSemVinculoInfoTrabCedidoVO vo, Conexao conexao) {

        if (vo == null && model != null) {
            conexao.excluir(model);
        }
        if (vo != null) {
            if (model == null) {
                model = new CedidoModel();
            }

            model.setTpRegPrev(vo.getTpRegPrev());

            if (model.getIdCedido() != null) {
                return conexao.atualizar(model);
            } else {
                return conexao.inserir(model);
            }
        }
        return null;
    }

    /**
     * Same pattern as the cedido record. Here too tpRegPrev is the only field copied from the VO.
     */
    private static DirigenteSindicalModel retificarDirigenteSindical(DirigenteSindicalModel model, ContratoSemVinculoInfoDirigenteSindicalVO vo, Conexao conexao) {

        if (vo == null && model != null) {
            conexao.excluir(model);
        }

        if (vo != null) {
            if (model == null) {
                model = new DirigenteSindicalModel();
            }

            model.setTpRegPrev(vo.getTpRegPrev());

            if (model.getIdDirigenteSindical() != null) {
                return conexao.atualizar(model);
            } else {
                return conexao.inserir(model);
            }
        }
        return null;
    }

    /**
     * A missing cargoFuncao part clears all four cargo and função columns rather than keeping the
     * old ones. Persistence is left to the contract update.
     */
    private static ContratoTrabalhadorSemVinculoModel retificarCargoFuncao(ContratoTrabalhadorSemVinculoModel model, ContratoSemVinculoCargoFuncaoVO vo) {
        if (vo != null) {
            model.setNmCargo(vo.getNmCargo());
            model.setCBOCargo(vo.getCboCargo());
            model.setNmFuncao(vo.getNmFuncao());
            model.setCBOFuncao(vo.getCboFuncao());
        } else {
            model.setNmCargo(null);
            model.setCBOCargo(null);
            model.setNmFuncao(null);
            model.setCBOFuncao(null);
        }

        return model;
    }

    /**
     * A missing remuneracao part nulls the fixed salary, its unit and the variable-salary
     * description. The values are saved later with the contract.
     */
    private static ContratoTrabalhadorSemVinculoModel retificarRemuneracao(ContratoTrabalhadorSemVinculoModel model, ContratoSemVinculoRemuneracaoVO vo) {
        if (vo != null) {
            model.setVrSalFx(vo.getVrSalFx());
            model.setUndSalFixo(vo.getUndSalFixo());
            model.setDscSalVar(vo.getDscSalVar());
        } else {
            model.setVrSalFx(null);
            model.setUndSalFixo(null);
            model.setDscSalVar(null);
        }
        return model;
    }


}
