/*
 * Creates a new termination record for a worker without an employment link and queues it for
 * sending as an S_2399 inclusion. inserir runs TerminoValidador first and returns its messages
 * unchanged if any warning or error comes back, so nothing is written for invalid input. Otherwise
 * the private helpers copy VO and contract data onto a fresh TerminoModel, which is saved through
 * the shared Conexao. The model returned by that save supplies the id, termination date and
 * identifiers for the pending-send entry. The caller gets one EsMensagens holding either the
 * validation messages or a single success message.
 */
package br.com.seltebex.esocial.business.termino;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoIdeTrabSemVinculoVO;
import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoInfoTSVTerminoVO;
import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoMudancaCpfVO;
import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoQuarentenaVO;
import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.termino.validador.TerminoValidador;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.UUID;

public class TerminoInserir {

    public static EsMensagens inserir(TerminoVO voRecebido, ContratoTrabalhadorSemVinculoModel contratoModel, UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();
        // Validation runs before anything touches the database, so an invalid VO leaves no record
        // and no pending entry behind.
        esMensagens.adicionar(new TerminoValidador(idCliente, conexao).validar(voRecebido, contratoModel));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        // The pending entry must be created after this insert because it references the id read
        // from the model that conexao.inserir returns.
        TerminoModel terminoModel = inserirTermino(voRecebido, contratoModel, idCliente, conexao);
        // The worker name is taken from the VO because the model built here never receives a name.
        String descricao = TerminoUtils.descricaoPendencia(terminoModel.getCpfTrab(), voRecebido.getIdeTrabSemVinculo().getNmTrab(), terminoModel.getMatricula());
        // This is null unless the termination date lies more than ten days ahead of today; see
        // TerminoUtils.retornarDtLiberadoEnvioTermino for a worked example.
        Date dtLiberadoEnvio = TerminoUtils.retornarDtLiberadoEnvioTermino(terminoModel.getDtTerm());
        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                conexao,
                idCliente, terminoModel.getIdTermino(),
                ArquivoEsocial.S_2399,
                descricao,
                TipoEnvio.INCLUSAO,
                dtLiberadoEnvio);

        esMensagens.adicionarNovoSucesso("Termino inserido com sucesso");
        return esMensagens;
    }

    private static TerminoModel inserirTermino(TerminoVO vo, ContratoTrabalhadorSemVinculoModel contratoModel, UUID idCliente, Conexao conexao) {
        TerminoModel model = new TerminoModel();
        model = inserirIdeTrabSemVinculo(model, vo.getIdeTrabSemVinculo(), contratoModel);
        model = inserirInfoTSVTermino(model, vo.getInfoTSVTermino());
        // The record is valid from the current general competence onward, with the maximum final
        // competence as its end, so it is created without a closing period.
        model.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
        model.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        model.setIdCliente(idCliente);
        model = conexao.inserir(model);
        return model;
    }

    /**
     * Only the CPF comes from the VO. Matricula, matriculaSrh and codCateg are copied from the
     * contract, so any values the VO carries for them are ignored.
     */
    private static TerminoModel inserirIdeTrabSemVinculo(TerminoModel model, TerminoIdeTrabSemVinculoVO vo, ContratoTrabalhadorSemVinculoModel contrato) {
        model.setCpfTrab(vo.getCpfTrab());
        model.setMatricula(contrato.getMatricula());
        model.setMatriculaSrh(contrato.getMatriculaSrh());
        model.setCodCateg(contrato.getCodCateg());
        return model;
    }

    /**
     * The VO is read without a null check. Its date, reason, alimony, process number, CPF change
     * and quarantine fields all land on the same model instance.
     */
    private static TerminoModel inserirInfoTSVTermino(TerminoModel model, TerminoInfoTSVTerminoVO vo) {
        model.setDtTerm(vo.getDtTerm());
        model.setMtvDesligTSV(vo.getMtvDesligTSV());
        model.setPensAlim(vo.getPensAlim());
        model.setPercAliment(vo.getPercAliment());
        model.setVrAlim(vo.getVrAlim());
        model.setNrProcTrab(vo.getNrProcTrab());
        // Both helpers mutate the model they are given, so their return values do not need to be
        // reassigned here.
        inserirMudancaCPF(model, vo.getMudancaCpf());
        inserirQuarentena(model, vo.getQuarentena());
        return model;
    }

    /**
     * A missing CPF change group sets the field to null explicitly instead of leaving it
     * untouched.
     */
    private static TerminoModel inserirMudancaCPF(TerminoModel model, TerminoMudancaCpfVO vo) {
        if (vo != null) {
            model.setNovoCpfMudancaCpf(vo.getNovoCPF());
        } else {
            model.setNovoCpfMudancaCpf(null);
        }
        return model;
    }

    /**
     * A missing quarantine group sets the end date to null explicitly.
     */
    private static TerminoModel inserirQuarentena(TerminoModel model, TerminoQuarentenaVO vo) {
        if (vo != null) {
            model.setDtFimQuar(vo.getDtFimQuar());
        } else {
            model.setDtFimQuar(null);
        }
        return model;

    }
}
