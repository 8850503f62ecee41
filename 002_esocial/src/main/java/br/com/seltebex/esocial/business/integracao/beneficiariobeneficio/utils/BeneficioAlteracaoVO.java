/*
 * Builds a comparable snapshot of the benefit fields that matter for an alteration, taken either
 * from the edited form object or from the persisted model, so that two snapshots can be compared
 * with equals. The form constructor walks nested groups (inclusion/alteration data, benefit data,
 * death pension, pension instituter, suspension) and stops quietly at any null group, leaving
 * those fields null. The model constructor reads the same fields straight from the flat model. Two
 * snapshots are equal only when all nine fields match.
 */
package br.com.seltebex.esocial.business.integracao.beneficiariobeneficio.utils;

import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioDadosBeneficioVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoPenMorteVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInstPenMorteVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioSuspensaoVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioVO;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.types.MotivoSuspensaoBeneficioType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoDependenteInstituidorPensaoPorMorteType;
import br.com.seltebex.esocial.model.types.TipoPensaoPorMorteType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;

import java.util.Objects;

/**
 * VO que conterá os dados de benefício comparados na alteração
 */
public class BeneficioAlteracaoVO {

    /**
     * These nine fields are the whole state; a group missing in the source leaves its fields null,
     * and equals treats two nulls as matching.
     */
    private String tpBeneficio;
    private TipoPlanoSegregacaoType tpPlanRP;
    private String dsc;
    private SimNaoType indSuspensao;
    private TipoPensaoPorMorteType tpPenMorte;
    private TipoDependenteInstituidorPensaoPorMorteType tpDepInst;
    private String descrDepInst;
    private MotivoSuspensaoBeneficioType mtvSuspensao;
    private String dscSuspensao;

    /**
     * A null benefit or a null inclusion/alteration group gives a snapshot with every field null,
     * which equals any other all-null snapshot.
     */
    public BeneficioAlteracaoVO(final BeneficioVO beneficio) {
        if (beneficio == null) {
            return;
        }
        if (beneficio.getInfoBenInclusaoAlteracao() == null) {
            return;
        }

        popularCamposGrupoDadosBeneficio(beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio());
    }

    public BeneficioAlteracaoVO(final BeneficioModel beneficioModel) {
        if (beneficioModel == null) {
            return;
        }
        popularCamposGrupoDadosBeneficio(beneficioModel);

        this.tpPenMorte = beneficioModel.getTpPenMorte();
        this.mtvSuspensao = beneficioModel.getMtvSuspensao();
        this.dscSuspensao = beneficioModel.getDscSuspensao();
    }

    /**
     * Fills the top-level benefit data, then descends into the pension and suspension groups; each
     * child does its own null check, so a missing pension group leaves tpPenMorte, tpDepInst and
     * descrDepInst null while the suspension fields still get filled.
     */
    private void popularCamposGrupoDadosBeneficio(final BeneficioDadosBeneficioVO vo) {
        if (vo == null) {
            return;
        }
        this.tpBeneficio = vo.getTpBeneficio();
        this.tpPlanRP = vo.getTpPlanRP();
        this.dsc = vo.getDsc();
        this.indSuspensao = vo.getIndSuspensao();

        popularCamposGrupoInfoPemMorte(vo.getInfoPenMorte());
        popularCamposGrupoSuspensao(vo.getSuspensao());
    }

    /**
     * The model overloads have no null checks because every field is read from the same flat
     * object, which the constructor has already checked for null.
     */
    private void popularCamposGrupoDadosBeneficio(final BeneficioModel model) {
        this.tpBeneficio = model.getTpBeneficio();
        this.tpPlanRP = model.getTpPlanRP();
        this.dsc = model.getDsc();
        this.indSuspensao = model.getIndSuspensao();

        popularCamposGrupoInfoPemMorte(model);
        popularCamposGrupoSuspensao(model);
    }

    private void popularCamposGrupoInfoPemMorte(final BeneficioInfoPenMorteVO vo) {
        if (vo == null) {
            return;
        }
        this.tpPenMorte = vo.getTpPenMorte();

        popularCamposGrupoInstPenMorte(vo.getInstPenMorte());
    }

    private void popularCamposGrupoInfoPemMorte(final BeneficioModel model) {
        this.tpPenMorte = model.getTpPenMorte();

        popularCamposGrupoInstPenMorte(model);
    }

    private void popularCamposGrupoInstPenMorte(final BeneficioInstPenMorteVO vo) {
        if (vo == null) {
            return;
        }
        this.tpDepInst = vo.getTpDepInst();
        this.descrDepInst = vo.getDescrDepInst();
    }

    private void popularCamposGrupoInstPenMorte(final BeneficioModel model) {
        this.tpDepInst = model.getTpDepInst();
        this.descrDepInst = model.getDescrDepInst();
    }

    private void popularCamposGrupoSuspensao(final BeneficioSuspensaoVO vo) {
        if (vo == null) {
            return;
        }
        this.mtvSuspensao = vo.getMtvSuspensao();
        this.dscSuspensao = vo.getDscSuspensao();
    }

    private void popularCamposGrupoSuspensao(final BeneficioModel model) {
        this.mtvSuspensao = model.getMtvSuspensao();
        this.dscSuspensao = model.getDscSuspensao();
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal snapshots always produce the
        // same hash code.
        return Objects.hash(dsc, dscSuspensao, indSuspensao, mtvSuspensao, tpBeneficio, tpPenMorte, tpPlanRP, tpDepInst, descrDepInst);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        BeneficioAlteracaoVO other = (BeneficioAlteracaoVO) obj;
        // Enum fields are compared with ==, which is value equality for enums, and strings with
        // Objects.equals, so nulls match. For example, a form with no suspension group and a model
        // whose mtvSuspensao and dscSuspensao are both null agree on those two fields.
        return Objects.equals(dsc, other.dsc) && Objects.equals(dscSuspensao, other.dscSuspensao)
                && indSuspensao == other.indSuspensao && mtvSuspensao == other.mtvSuspensao
                && Objects.equals(tpBeneficio, other.tpBeneficio) && tpPenMorte == other.tpPenMorte
                && tpPlanRP == other.tpPlanRP && Objects.equals(tpDepInst, other.tpDepInst)
                && Objects.equals(descrDepInst, other.descrDepInst);
    }

}
