/*
 * Groups the start, rectification and end parts of an absence, each held as its own value object
 * or null when absent. Two constructors build the groups from either the persisted model or the
 * integration DTO. equals and hashCode compare the three groups, so a model and a DTO describing
 * the same absence can be matched. Any group that ComunsEsocial.verificarCamposDaClasseSaoNulos
 * reports as empty ends up null rather than as an empty object, since an empty object would not
 * equal null.
 */
package br.com.seltebex.esocial.business.afastamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.afastamento.dto.InfoAfastamentoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import java.util.Objects;

public class AfastamentoInfoAfastamentoVO {

    private AfastamentoIniAfastamentoVO iniAfastamento;
    private AfastamentoInfoRetifVO infoRetif;
    private AfastamentoFimAfastamentoVO fimAfastamento;

    /**
     * The model path builds each group first, then replaces it with null when the check reports it
     * empty. A stored group therefore either carries data or is null. The check runs on the built
     * VO, whose constructor may already have left fields null, for example a null end date.
     */
    public AfastamentoInfoAfastamentoVO(AfastamentoModel model) {
        if (model != null) {
            this.iniAfastamento = new AfastamentoIniAfastamentoVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.iniAfastamento)) {
                this.iniAfastamento = null;
            }

            this.infoRetif = new AfastamentoInfoRetifVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoRetif)) {
                this.infoRetif = null;
            }

            this.fimAfastamento = new AfastamentoFimAfastamentoVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.fimAfastamento)) {
                this.fimAfastamento = null;
            }
        }
    }

    /**
     * The DTO path reverses the order: the check runs on the DTO sub-object, and the VO is built
     * only when that check reports data. Otherwise the field keeps its default null, as the model
     * path does for empty groups.
     */
    public AfastamentoInfoAfastamentoVO(InfoAfastamentoDTO dto) {
        if (dto != null) {
            if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getIniAfastamento())) {
                this.iniAfastamento = new AfastamentoIniAfastamentoVO(dto.getIniAfastamento());
            }
            if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInfoRetif())) {
                this.infoRetif = new AfastamentoInfoRetifVO(dto.getInfoRetif());
            }
            if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getFimAfastamento())) {
                this.fimAfastamento = new AfastamentoFimAfastamentoVO(dto.getFimAfastamento());
            }
        }
    }

    @Override
    public int hashCode() {
        // Delegates to each group's own hashCode. A null group adds a fixed value, so two
        // instances both lacking a part still hash alike.
        return Objects.hash(this.fimAfastamento, this.infoRetif, this.iniAfastamento);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        AfastamentoInfoAfastamentoVO other = (AfastamentoInfoAfastamentoVO) obj;
        // Each group is compared with its own equals. For the vinculo-style loose rules this
        // relies on those classes, and here every part must match, including both being null.
        return Objects.equals(this.fimAfastamento, other.fimAfastamento)
                && Objects.equals(this.infoRetif, other.infoRetif)
                && Objects.equals(this.iniAfastamento, other.iniAfastamento);
    }

    public AfastamentoIniAfastamentoVO getIniAfastamento() {
        return iniAfastamento;
    }

    public AfastamentoInfoRetifVO getInfoRetif() {
        return infoRetif;
    }

    public AfastamentoFimAfastamentoVO getFimAfastamento() {
        return fimAfastamento;
    }

    public void setIniAfastamento(final AfastamentoIniAfastamentoVO iniAfastamento) {
        this.iniAfastamento = iniAfastamento;
    }

    public void setInfoRetif(final AfastamentoInfoRetifVO infoRetif) {
        this.infoRetif = infoRetif;
    }

    public void setFimAfastamento(final AfastamentoFimAfastamentoVO fimAfastamento) {
        this.fimAfastamento = fimAfastamento;
    }

    public AfastamentoInfoAfastamentoVO() {
        super();
    }

}
