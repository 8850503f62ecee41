/*
 * Rectifies an existing termination record and queues it for sending as an S_2399 rectification.
 * retificar checks in a fixed order: a null record gives an error, and input equal to the stored
 * data gives a warning. Only after both checks does TerminoValidador run, so unchanged input is
 * never validated. When everything passes, retificarTermino overwrites the contract category and
 * the termination details on the loaded model and saves it with conexao.atualizar. A pending-send
 * entry is then built from the updated model.
 */
package br.com.seltebex.esocial.business.termino;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoInfoTSVTerminoVO;
import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoMudancaCpfVO;
import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoQuarentenaVO;
import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoVO;
import br.com.seltebex.esocial.envio.termino.validador.TerminoValidador;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.UUID;

public class TerminoRetificar {

    public static EsMensagens retificar(TerminoVO voRecebido, TerminoModel terminoModel, ContratoTrabalhadorSemVinculoModel contratoModel, UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();
        if (terminoModel == null) {
            esMensagens.adicionarNovoErro("Término não encontrado");
            return esMensagens;
        }
        // The comparison is done by TerminoVO.equals on a VO rebuilt from the stored model. A
        // field that equals ignores therefore cannot trigger a rectification on its own.
        if (!possuiAlteracoes(voRecebido, terminoModel)) {
            esMensagens.adicionarNovoAviso("Não encontradas alterações no término. Retificação não efetuada");
            return esMensagens;
        }

        esMensagens.adicionar(new TerminoValidador(idCliente, conexao).validar(voRecebido, contratoModel));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        // CPF and matricula on the stored record are not changed here. Only codCateg, taken from
        // the current contract, and the termination details are overwritten.
        terminoModel = retificarTermino(terminoModel, voRecebido, contratoModel.getCodCateg(), conexao);
        String descricaoPendencia = TerminoUtils.descricaoPendencia(terminoModel.getCpfTrab(), voRecebido.getIdeTrabSemVinculo().getNmTrab(), terminoModel.getMatricula());
        // The release date is recomputed from the possibly changed termination date, so moving the
        // date also moves when the rectification may be sent.
        Date dtLiberadoEnvio = TerminoUtils.retornarDtLiberadoEnvioTermino(terminoModel.getDtTerm());

        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                conexao,
                idCliente, terminoModel.getIdTermino(),
                ArquivoEsocial.S_2399, descricaoPendencia,
                TipoEnvio.RETIFICACAO,
                dtLiberadoEnvio);

        esMensagens.adicionarNovoSucesso("Término retificado");
        return esMensagens;
    }

    /**
     * Returns true when the VO rebuilt from the model differs from the received one.
     */
    private static boolean possuiAlteracoes(TerminoVO voRecebido, TerminoModel terminoModel) {
        TerminoVO terminoVo = new TerminoVO(terminoModel);
        return !terminoVo.equals(voRecebido);
    }

    private static TerminoModel retificarTermino(TerminoModel model, TerminoVO vo, String codCateg, Conexao conexao) {
        // codCateg is refreshed from the contract even when the VO has no termination details.
        model.setCodCateg(codCateg);
        if (vo != null) {
            model = retificarInfoTSVTermino(model, vo.getInfoTSVTermino());
        } else {
            model = retificarInfoTSVTermino(model, null);
        }
        // The update runs on the same instance that was loaded, and that instance is returned for
        // building the pending entry.
        conexao.atualizar(model);
        return model;
    }

    /**
     * A null VO clears every termination field, including the new CPF and the quarantine end date,
     * rather than keeping the stored values. The record is still saved afterwards.
     */
    private static TerminoModel retificarInfoTSVTermino(TerminoModel model, TerminoInfoTSVTerminoVO vo) {
        if (vo != null) {
            model.setDtTerm(vo.getDtTerm());
            model.setMtvDesligTSV(vo.getMtvDesligTSV());
            model.setPensAlim(vo.getPensAlim());
            model.setPercAliment(vo.getPercAliment());
            model.setVrAlim(vo.getVrAlim());
            model.setNrProcTrab(vo.getNrProcTrab());
            model = retificarMudancaCpf(model, vo.getMudancaCpf());
            model = retificarQuarentena(model, vo.getQuarentena());
        } else {
            model.setDtTerm(null);
            model.setMtvDesligTSV(null);
            model.setPensAlim(null);
            model.setPercAliment(null);
            model.setVrAlim(null);
            model.setNrProcTrab(null);
            model = retificarMudancaCpf(model, null);
            model = retificarQuarentena(model, null);
        }

        return model;
    }

    /**
     * A null group clears the stored new CPF.
     */
    private static TerminoModel retificarMudancaCpf(TerminoModel model, TerminoMudancaCpfVO vo) {
        if (vo != null) {
            model.setNovoCpfMudancaCpf(vo.getNovoCPF());
        } else {
            model.setNovoCpfMudancaCpf(null);
        }
        return model;
    }

    /**
     * A null group clears the stored quarantine end date.
     */
    private static TerminoModel retificarQuarentena(TerminoModel model, TerminoQuarentenaVO vo) {
        if (vo != null) {
            model.setDtFimQuar(vo.getDtFimQuar());
        } else {
            model.setDtFimQuar(null);
        }
        return model;

    }

}
