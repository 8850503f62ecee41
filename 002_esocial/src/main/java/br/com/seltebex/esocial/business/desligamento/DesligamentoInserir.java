/*
 * Records a new worker termination: it validates the request, persists the termination row and its
 * child rows, then queues a send pendency for the S_2299 event. inserir runs the validator first
 * and returns its messages unchanged if they hold any warning or error, so nothing is written in
 * that case. inserirDesligamento copies the VO onto a fresh DesligamentoModel through the
 * ideVinculo and infoDeslig helpers and inserts it. Only then does it insert the intermittent
 * days, observations and FGTS consignment rows keyed by the new id. The pendency description and
 * release date come from DesligamentoUtils.
 */
package br.com.seltebex.esocial.business.desligamento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoConsigFgtsVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoIdeVinculoVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoInfoDesligVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoInfoIntermVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoMudancaCpfVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoObservacaoVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoQuarentenaVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoSucessaoVincVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoTransfTitVO;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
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
import java.util.UUID;

public class DesligamentoInserir {

    /**
     * Returns the collected messages; on success they hold the validator output plus one success
     * message. The pendency is registered with TipoEnvio.INCLUSAO through the same Conexao used
     * for the inserts.
     */
    public static EsMensagens inserir(DesligamentoVO voRecebido, ContratoTrabalhadorComVinculoModel contratoModel, ReintegracaoModel reintegracaoAnteriorModel, ReintegracaoModel reintegracaoPosteriorModel, UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(new DesligamentoValidador(conexao, idCliente).validar(voRecebido, contratoModel, reintegracaoAnteriorModel, reintegracaoPosteriorModel));

        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        DesligamentoModel desligamentoModel = inserirDesligamento(voRecebido, contratoModel, idCliente, conexao);

        // The worker name comes from the received VO, while CPF and matricula are read back from
        // the persisted model, whose matricula was copied from the contract.
        String descricao = DesligamentoUtils.descricaoPendencia(desligamentoModel.getCpfTrab(), voRecebido.getIdeVinculo().getNmTrab(), desligamentoModel.getMatricula());

        // May be null: DesligamentoUtils returns null when the termination date is missing or no
        // more than ten days ahead of today, and otherwise the date ten days before the
        // termination.
        Date dtLiveradoEnvio = DesligamentoUtils.retornarDtLiberadoEnvioDesligamento(desligamentoModel.getDtDeslig());

        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, desligamentoModel.getIdDesligamento(), ArquivoEsocial.S_2299, descricao, TipoEnvio.INCLUSAO, dtLiveradoEnvio);

        esMensagens.adicionarNovoSucesso("Desligamento inserido com sucesso");

        return esMensagens;
    }

    /**
     * The header row is persisted before the children because the child rows need the id that is
     * read from the model returned by conexao.inserir. Moving the child inserts above it would
     * leave them without the id they reference.
     */
    private static DesligamentoModel inserirDesligamento(DesligamentoVO vo, ContratoTrabalhadorComVinculoModel contrato, UUID idCliente, Conexao conexao) {
        DesligamentoModel model = new DesligamentoModel();

        model = inserirIdeVinculo(model, vo.getIdeVinculo(), contrato);

        model = inserirInfoDeslig(model, vo.getInfoDeslig());

        // The record is valid from the current general competência up to the maximum final
        // competência constant, so a new termination starts open-ended.
        model.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());

        model.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        model.setIdCliente(idCliente);

        model = conexao.inserir(model);

        // Each child list may be null or empty, in which case its helper inserts nothing.
        inserirInfoInterm(vo.getInfoDeslig().getInfoInterms(), model.getIdDesligamento(), conexao);

        inserirObservacoes(vo.getInfoDeslig().getObservacoes(), model.getIdDesligamento(), conexao);

        inserirConsigFgts(vo.getInfoDeslig().getConsigFGTSs(), model.getIdDesligamento(), conexao);

        return model;
    }

    /**
     * CPF is taken from the VO, but both matricula fields come from the contract model, not from
     * the VO.
     */
    private static DesligamentoModel inserirIdeVinculo(DesligamentoModel model, DesligamentoIdeVinculoVO vo, ContratoTrabalhadorComVinculoModel contrato) {
        model.setCpfTrab(vo.getCpfTrab());

        model.setMatricula(contrato.getMatricula());

        model.setMatriculaSrh(contrato.getMatriculaSrh());

        return model;
    }

    /**
     * Copies the scalar termination fields one to one, then fills the optional sub-groups. Each
     * sub-group helper writes nulls when its VO is absent, so a missing group leaves all of its
     * fields null.
     */
    private static DesligamentoModel inserirInfoDeslig(DesligamentoModel model, DesligamentoInfoDesligVO vo) {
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

        model = inserirSucessaoVinc(model, vo.getSucessaoVinc());

        model = inserirTransfTit(model, vo.getTransfTit());

        model = inserirMudancaCPF(model, vo.getMudancaCPF());

        model = inserirQuarentena(model, vo.getQuarentena());

        return model;
    }

    /**
     * An absent succession group clears the inscription type and number together, so the pair is
     * always set or cleared as one.
     */
    private static DesligamentoModel inserirSucessaoVinc(DesligamentoModel model, DesligamentoSucessaoVincVO vo) {
        if (vo != null) {
            model.setTpInscSucessaoVinc(vo.getTpInsc());

            model.setNrInscSucessaoVinc(vo.getNrInsc());
        } else {
            model.setTpInscSucessaoVinc(null);

            model.setNrInscSucessaoVinc(null);
        }

        return model;
    }

    private static DesligamentoModel inserirTransfTit(DesligamentoModel model, DesligamentoTransfTitVO vo) {
        if (vo != null) {
            model.setCpfSubstitudoTransfTit(vo.getCpfSubstitudo());

            model.setDtNasctoTransfTit(vo.getDtNascto());
        } else {
            model.setCpfSubstitudoTransfTit(null);

            model.setDtNasctoTransfTit(null);
        }

        return model;
    }

    private static DesligamentoModel inserirMudancaCPF(DesligamentoModel model, DesligamentoMudancaCpfVO vo) {
        if (vo != null) {
            model.setNovoCpfMudancaCPF(vo.getNovoCPF());
        } else {
            model.setNovoCpfMudancaCPF(null);
        }

        return model;
    }

    private static DesligamentoModel inserirQuarentena(DesligamentoModel model, DesligamentoQuarentenaVO vo) {
        if (vo != null) {
            model.setDtFimQuar(vo.getDtFimQuar());
        } else {
            model.setDtFimQuar(null);
        }

        return model;
    }

    /**
     * Inserts one DesligamentoTrabalhoIntermitenteModel per VO in list order, so duplicates in the
     * list become duplicate rows. The parent is referenced through a new DesligamentoModel that
     * carries only the id, not through the full header model.
     */
    private static void inserirInfoInterm(List<DesligamentoInfoIntermVO> vos, BigInteger idDesligamento, Conexao conexao) {
        if ((vos != null) && !vos.isEmpty()) {
            for (DesligamentoInfoIntermVO vo : vos) {
                DesligamentoTrabalhoIntermitenteModel model = new DesligamentoTrabalhoIntermitenteModel();

                model.setDesligamento(new DesligamentoModel());

                model.getDesligamento().setIdDesligamento(idDesligamento);

                model.setDia(vo.getDia());

                conexao.inserir(model);
            }
        }
    }

    /**
     * Follows the same pattern as the intermittent days: one observation row per VO, each linked
     * by an id-only parent stub.
     */
    private static void inserirObservacoes(List<DesligamentoObservacaoVO> vos, BigInteger idDesligamento, Conexao conexao) {
        if ((vos != null) && !vos.isEmpty()) {
            for (DesligamentoObservacaoVO vo : vos) {
                DesligamentoObservacaoModel model = new DesligamentoObservacaoModel();

                model.setDesligamento(new DesligamentoModel());

                model.getDesligamento().setIdDesligamento(idDesligamento);

                model.setObservacao(vo.getObservacao());

                conexao.inserir(model);
            }
        }
    }

    /**
     * Inserts one consignment row per VO, copying insConsig and nrContr and linking through an
     * id-only parent stub.
     */
    private static void inserirConsigFgts(List<DesligamentoConsigFgtsVO> vos, BigInteger idDesligamento, Conexao conexao) {
        if ((vos != null) && !vos.isEmpty()) {
            for (DesligamentoConsigFgtsVO vo : vos) {
                DesligamentoConsigFgtsModel model = new DesligamentoConsigFgtsModel();

                model.setDesligamento(new DesligamentoModel());

                model.getDesligamento().setIdDesligamento(idDesligamento);

                model.setInsConsig(vo.getInsConsig());

                model.setNrContr(vo.getNrContr());

                conexao.inserir(model);
            }
        }
    }

}
