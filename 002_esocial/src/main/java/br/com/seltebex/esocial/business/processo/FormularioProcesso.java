/*
 * Carries a process form's data, its suspension list and screen messages, and copies them into
 * model objects. The process mapper fills a caller-supplied InformacaoProcessoModel from the
 * processo VO, replacing missing validity bounds with the competence constants. The suspension
 * mapper copies one ProcessoSuspensaoVO into a given suspension model. Both change and return the
 * same model instance they receive.
 */
package br.com.seltebex.esocial.business.processo;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class FormularioProcesso{

    private ProcessoVO processo = new ProcessoVO();

    private List<ProcessoSuspensaoVO> suspensoes = new ArrayList<ProcessoSuspensaoVO>();

    private EsMensagens esMensagens = new EsMensagens();

    public InformacaoProcessoModel popularInformacaoProcessoModelAtravesDoFormulario(
            InformacaoProcessoModel model) {
        model.setCodigo(processo.getCodigo());
        model.setTipoProcesso(processo.getTipoProcesso());
        model.setNumeroProcesso(processo.getNumeroProcesso());

        // An open-ended end of validity is stored as the maximum final competence constant, so
        // after this method the model's end bound is not null.
        if (processo.getFimValidade() == null) {
            model.setFimValidade(ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        } else {
            model.setFimValidade(processo.getFimValidade());
        }

        // Likewise, a missing start of validity becomes the minimum initial competence constant.
        if (processo.getInicioValidade() == null) {
            model.setInicioValidade(ConstantesCompetencia.MINIMA_COMPETENCIA_INICIAL_NUMERICO);
        } else {
            model.setInicioValidade(processo.getInicioValidade());
        }

        model.setAutoria(processo.getAutoria());
        model.setMateriaProcesso(processo.getMateriaProcesso());
        model.setObservacao(processo.getObservacao());
        model.setUfVara(processo.getUfVara());
        model.setCodigoMunicipio(processo.getCodigoMunicipio());
        model.setIdentificacaoVara(processo.getIdentificacaoVara());
        model.setAlteracaoInicioValidade(processo.getAlteracaoInicioValidade());
        model.setAlteracaoFimValidade(processo.getAlteracaoFimValidade());

        return model;
    }

    /**
     * Copies only these four suspension fields and leaves the model's other fields as they were; a
     * null suspensaoVo throws NullPointerException.
     */
    public InformacaoProcessoSuspensaoModel popularInformacaoProcessoSuspensaoModelAtravesDeProcessoSuspensaoVO(
            InformacaoProcessoSuspensaoModel model, ProcessoSuspensaoVO suspensaoVo) {

        model.setCodigoSuspensao(suspensaoVo.getCodigoSuspensao());
        model.setIndicativoSuspensao(suspensaoVo.getIndicativoSuspensao());
        model.setDataDecisao(suspensaoVo.getDataDecisao());
        model.setIndicativoDeposito(suspensaoVo.getIndicativoDeposito());

        return model;
    }
}
