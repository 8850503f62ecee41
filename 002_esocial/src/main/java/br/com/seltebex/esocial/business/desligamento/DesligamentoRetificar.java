/*
 * Applies a rectification to an existing termination and queues it for resending as an S_2299
 * pendency of type RETIFICACAO. retificar checks in a fixed order: a missing stored record gives
 * an error, an unchanged request gives a warning, and then the validator runs; any warning or
 * error stops it before anything is written. retificarDesligamento overwrites the scalar fields on
 * the loaded model and replaces each child collection by deleting every stored row and inserting
 * rows rebuilt from the VO. It then updates the header. The pendency description and release date
 * are derived through DesligamentoUtils, the same way as on insertion.
 */
package br.com.seltebex.esocial.business.desligamento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoConsigFgtsVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoInfoDesligVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoInfoIntermVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoMudancaCpfVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoObservacaoVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoQuarentenaVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoSucessaoVincVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoTransfTitVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.desligamento.validador.DesligamentoValidador;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoConsigFgtsModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoObservacaoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoTrabalhoIntermitenteModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class DesligamentoRetificar {
    /**
     * desligamentoModel is the stored record to change; null gets the not-found error straight
     * away. The no-change check runs before validation, so an identical request receives only the
     * warning and no validator messages.
     */
    public static EsMensagens retificar(DesligamentoVO voRecebido, DesligamentoModel desligamentoModel, ContratoTrabalhadorComVinculoModel contratoModel, ReintegracaoModel reintegracaoAnteriorModel, ReintegracaoModel reintegracaoPosteriorModel, UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();

        if (desligamentoModel == null) {
            esMensagens.adicionarNovoErro("Desligamento não encontrado ou enviado no cadastro inicial");

            return esMensagens;
        }

        if (!possuiAlteracoes(voRecebido, desligamentoModel)) {
            esMensagens.adicionarNovoAviso("Não encontradas alterações no desligamento. Retificação não efetuada");

            return esMensagens;
        }

        esMensagens.adicionar(new DesligamentoValidador(conexao, idCliente).validar(voRecebido, contratoModel, reintegracaoAnteriorModel, reintegracaoPosteriorModel));

        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        desligamentoModel = retificarDesligamento(desligamentoModel, voRecebido, conexao);

        // The description uses the name from the VO but the CPF and matricula from the stored
        // model, which this path does not rewrite.
        String descricao = DesligamentoUtils.descricaoPendencia(desligamentoModel.getCpfTrab(), voRecebido.getIdeVinculo().getNmTrab(), desligamentoModel.getMatricula());

        // The release date follows the rectified termination date and is null when that date is
        // missing or at most ten days ahead of today.
        Date dtLiveradoEnvio = DesligamentoUtils.retornarDtLiberadoEnvioDesligamento(desligamentoModel.getDtDeslig());

        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, desligamentoModel.getIdDesligamento(), ArquivoEsocial.S_2299, descricao, TipoEnvio.RETIFICACAO, dtLiveradoEnvio);

        esMensagens.adicionarNovoSucesso("Desligamento retificado");

        return esMensagens;
    }

    /**
     * Change detection converts the stored model back into a DesligamentoVO and relies on
     * DesligamentoVO.equals. A field that equals does not compare will not count as a change, and
     * an edit only to such a field ends in the no-change warning.
     */
    private static boolean possuiAlteracoes(DesligamentoVO voRecebido, DesligamentoModel desligamentoModel) {
        DesligamentoVO desligamentoVo = new DesligamentoVO(desligamentoModel);

        return !desligamentoVo.equals(voRecebido);
    }

    /**
     * Returns the same instance that was passed in, after its fields are rewritten and
     * conexao.atualizar has persisted it.
     */
    private static DesligamentoModel retificarDesligamento(DesligamentoModel model, DesligamentoVO vo, Conexao conexao) {
        if (vo != null) {
            model = retificarInfoDeslig(model, vo.getInfoDeslig(), conexao);
        } else {
            model = retificarInfoDeslig(model, null, conexao);
        }

        // Runs after all child rows have been deleted and reinserted; in the non-null branch the
        // child collections on the model have already been set to null by this point.
        conexao.atualizar(model);

        return model;
    }

    /**
     * With a VO, every scalar field is overwritten, including with any nulls the VO carries.
     * Without one, the listed fields are cleared and every stored child row is deleted with
     * nothing inserted in its place.
     */
    private static DesligamentoModel retificarInfoDeslig(DesligamentoModel model, DesligamentoInfoDesligVO vo, Conexao conexao) {
        if (vo != null) {
            model.setMtvDeslig(vo.getMtvDeslig());

            model.setDtDeslig(vo.getDtDeslig());

            model.setDtAvPrv(vo.getDtAvPrv());

            model.setIndPagtoAPI(vo.getIndPagtoAPI());

            model.setDtProjFimAPI(vo.getDtProjFimAPI());

            model.setPensAlim(vo.getPensAlim());

            model.setPercAliment(vo.getPercAliment());

            model.setVrAlim(vo.getVrAlim());

            model.setNrProcTrab(vo.getNrProcTrab());

            model.setIndPDV(vo.getIndPDV());

            // Children are replaced wholesale rather than compared, so even an unchanged list has
            // all of its rows deleted and reinserted, and child row identities do not survive a
            // rectification.
            retificarInfoInterm(model.getInfoInterms(), vo.getInfoInterms(), model.getIdDesligamento(), conexao);

            // Clearing the collection after its rows are rewritten keeps the deleted entities off
            // the model that conexao.atualizar later receives; the same is done for observations
            // and consignments below.
            model.setInfoInterms(null);

            retificarObserevacoes(model.getObservacoes(), vo.getObservacoes(), model.getIdDesligamento(), conexao);

            model.setObservacoes(null);

            model = retificarSucessaoVinc(model, vo.getSucessaoVinc());

            model = retificarTransfTit(model, vo.getTransfTit());

            model = retificarMudancaCpf(model, vo.getMudancaCPF());

            model = retificarQuarentena(model, vo.getQuarentena());

            retificarConsigFgts(model.getConsigFGTSs(), vo.getConsigFGTSs(), model.getIdDesligamento(), conexao);

            model.setConsigFGTSs(null);
        } else {
            model.setMtvDeslig(null);

            model.setDtDeslig(null);

            model.setDtAvPrv(null);

            model.setIndPagtoAPI(null);

            model.setDtProjFimAPI(null);

            model.setPensAlim(null);

            model.setPercAliment(null);

            model.setVrAlim(null);

            model.setNrProcTrab(null);

            retificarInfoInterm(model.getInfoInterms(), null, model.getIdDesligamento(), conexao);

            retificarObserevacoes(model.getObservacoes(), null, model.getIdDesligamento(), conexao);

            model = retificarSucessaoVinc(model, null);

            model = retificarTransfTit(model, null);

            model = retificarMudancaCpf(model, null);

            model = retificarQuarentena(model, null);

            retificarConsigFgts(model.getConsigFGTSs(), null, model.getIdDesligamento(), conexao);
        }

        return model;
    }

    /**
     * Deletes each stored intermittent-day entity first, then inserts one new row per VO, linked
     * through an id-only parent stub. Example: stored days 5 and 12 with VO days 12 and 20 end as
     * two new rows, 12 and 20, and the old row for 12 is not kept. A null or empty VO list leaves
     * the termination with no intermittent days.
     */
    private static void retificarInfoInterm(Set<DesligamentoTrabalhoIntermitenteModel> infoIntermsModel, List<DesligamentoInfoIntermVO> infoIntermsVO, BigInteger idDesligamento, Conexao conexao) {
        if ((infoIntermsModel != null) && !infoIntermsModel.isEmpty()) {
            infoIntermsModel.forEach((infoInterm) -> {
                conexao.excluir(infoInterm);
            });
        }

        if ((infoIntermsVO != null) && !infoIntermsVO.isEmpty()) {
            for (DesligamentoInfoIntermVO infoInterm : infoIntermsVO) {
                DesligamentoTrabalhoIntermitenteModel model = new DesligamentoTrabalhoIntermitenteModel();

                model.setDesligamento(new DesligamentoModel());

                model.getDesligamento().setIdDesligamento(idDesligamento);

                model.setDia(infoInterm.getDia());

                conexao.inserir(model);
            }
        }
    }

    /**
     * Replaces observations the same way, delete then insert; duplicates in the VO list become
     * duplicate rows.
     */
    private static void retificarObserevacoes(Set<DesligamentoObservacaoModel> observacoesModel, List<DesligamentoObservacaoVO> observacoesVO, BigInteger idDesligamento, Conexao conexao) {
        if ((observacoesModel != null) && !observacoesModel.isEmpty()) {
            observacoesModel.forEach((observacao) -> {
                conexao.excluir(observacao);
            });
        }

        if ((observacoesVO != null) && !observacoesVO.isEmpty()) {
            for (DesligamentoObservacaoVO observacao : observacoesVO) {
                DesligamentoObservacaoModel model = new DesligamentoObservacaoModel();

                model.setDesligamento(new DesligamentoModel());

                model.getDesligamento().setIdDesligamento(idDesligamento);

                model.setObservacao(observacao.getObservacao());

                conexao.inserir(model);
            }
        }
    }

    /**
     * A null group clears the inscription type and number together, keeping the pair consistent.
     */
    private static DesligamentoModel retificarSucessaoVinc(DesligamentoModel model, DesligamentoSucessaoVincVO vo) {
        if (vo != null) {
            model.setTpInscSucessaoVinc(vo.getTpInsc());

            model.setNrInscSucessaoVinc(vo.getNrInsc());
        } else {
            model.setTpInscSucessaoVinc(null);

            model.setNrInscSucessaoVinc(null);
        }

        return model;
    }

    /**
     * Sets or clears the substitute CPF and the birth date of the transfer group together.
     */
    private static DesligamentoModel retificarTransfTit(DesligamentoModel model, DesligamentoTransfTitVO vo) {
        if (vo != null) {
            model.setCpfSubstitudoTransfTit(vo.getCpfSubstitudo());

            model.setDtNasctoTransfTit(vo.getDtNascto());
        } else {
            model.setCpfSubstitudoTransfTit(null);

            model.setDtNasctoTransfTit(null);
        }

        return model;
    }

    private static DesligamentoModel retificarMudancaCpf(DesligamentoModel model, DesligamentoMudancaCpfVO vo) {
        if (vo != null) {
            model.setNovoCpfMudancaCPF(vo.getNovoCPF());
        } else {
            model.setNovoCpfMudancaCPF(null);
        }

        return model;
    }

    private static DesligamentoModel retificarQuarentena(DesligamentoModel model, DesligamentoQuarentenaVO vo) {
        if (vo != null) {
            model.setDtFimQuar(vo.getDtFimQuar());
        } else {
            model.setDtFimQuar(null);
        }

        return model;
    }

    /**
     * Consignment rows follow the same replacement: every stored row is deleted, then one row per
     * VO is inserted with insConsig and nrContr.
     */
    private static void retificarConsigFgts(Set<DesligamentoConsigFgtsModel> consigFgtsModel, List<DesligamentoConsigFgtsVO> consigFgtsVO, BigInteger idDesligamento, Conexao conexao) {
        if ((consigFgtsModel != null) && !consigFgtsModel.isEmpty()) {
            consigFgtsModel.forEach((consigFgts) -> {
                conexao.excluir(consigFgts);
            });
        }

        if ((consigFgtsVO != null) && !consigFgtsVO.isEmpty()) {
            for (DesligamentoConsigFgtsVO consigFgts : consigFgtsVO) {
                DesligamentoConsigFgtsModel model = new DesligamentoConsigFgtsModel();

                model.setDesligamento(new DesligamentoModel());

                model.getDesligamento().setIdDesligamento(idDesligamento);

                model.setInsConsig(consigFgts.getInsConsig());

                model.setNrContr(consigFgts.getNrContr());

                conexao.inserir(model);
            }
        }
    }

}
