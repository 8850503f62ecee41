/*
 * Groups eight optional complementary blocks of a worker record: cargo/function, remuneration,
 * FGTS, union leader, ceded worker, elective mandate, intern and general workplace. Each block is
 * a nested VO field. The two constructors, one taking a model and one taking a DTO, decide per
 * block whether to create that VO, and leave the field null otherwise. The model path tests the
 * model's own fields through the possuiDados helpers, or tests a sub-object for null and all-null
 * content. The DTO path applies the all-null check to each sub-DTO. The nested constructors do the
 * actual copying, and equals and hashCode cover all eight blocks.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoComplementaresDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import java.util.Objects;

public class CadIniTrabSemVinculoInfoComplementaresVO {

    private CadIniTrabSemVinculoCargoFuncaoVO cargoFuncao;

    private CadIniTrabSemVinculoRemuneracaoVO remuneracao;

    private CadIniTrabSemVinculoFgtsVO fgts;

    private CadIniTrabSemVinculoDirigenteSindicalVO infoDirigenteSindical;

    private CadIniTrabSemVinculoCedidoVO infoTrabCedido;

    private CadIniTrabSemVinculoMandatoEletivoVO infoMandElet;

    private CadIniTrabSemVinculoEstagiarioVO infoEstagiario;

    private CadIniTrabSemVinculoLocalTrabGeralVO localTrabGeral;

    public CadIniTrabSemVinculoInfoComplementaresVO() {
        super();
    }

    /**
     * Reads model directly, so model must be non-null. Each step writes only its own field, so the
     * order of the steps does not affect the result.
     */
    public CadIniTrabSemVinculoInfoComplementaresVO(ContratoTrabalhadorSemVinculoModel model) {
        super();

        if (this.possuiDadosCargoFuncao(model)) {
            this.cargoFuncao = new CadIniTrabSemVinculoCargoFuncaoVO(model);
        }

        if (this.possuiDadosRemuneracao(model)) {
            this.remuneracao = new CadIniTrabSemVinculoRemuneracaoVO(model);
        }

        // FGTS presence depends only on the option date, the sole value the FGTS VO carries.
        if (model.getDtOpcFGTS() != null) {
            this.fgts = new CadIniTrabSemVinculoFgtsVO(model);
        }

        // A sub-object counts as present only when it exists and verificarCamposDaClasseSaoNulos
        // does not report it as all-null. The same rule is used for the ceded-worker, mandate and
        // intern sub-objects below.
        if (model.getInfoDirigenteSindical() != null
                && !ComunsEsocial.verificarCamposDaClasseSaoNulos(model.getInfoDirigenteSindical())) {
            this.infoDirigenteSindical = new CadIniTrabSemVinculoDirigenteSindicalVO(model.getInfoDirigenteSindical());
        }

        if (model.getInfoTrabCedido() != null
                && !ComunsEsocial.verificarCamposDaClasseSaoNulos(model.getInfoTrabCedido())) {
            this.infoTrabCedido = new CadIniTrabSemVinculoCedidoVO(model.getInfoTrabCedido());
        }

        if (model.getInfoMandElet() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(model.getInfoMandElet())) {
            this.infoMandElet = new CadIniTrabSemVinculoMandatoEletivoVO(model.getInfoMandElet());
        }

        if (model.getInfoEstagiario() != null
                && !ComunsEsocial.verificarCamposDaClasseSaoNulos(model.getInfoEstagiario())) {
            this.infoEstagiario = new CadIniTrabSemVinculoEstagiarioVO(model.getInfoEstagiario());
        }

        // Unlike the blocks above, this block is judged by three flat fields of the model.
        if (this.possuiDadosLocalTrabGeral(model)) {
            this.localTrabGeral = new CadIniTrabSemVinculoLocalTrabGeralVO(model);
        }

    }

    /**
     * Returns true as soon as one of the four cargo/function values passes
     * ValidadorUtils.preenchido. For example, if only the function's CBO is filled, the method
     * returns true at the fourth test and cargoFuncao is built. If all four fail, it returns false
     * and the field stays null.
     */
    private boolean possuiDadosCargoFuncao(final ContratoTrabalhadorSemVinculoModel model) {
        if (ValidadorUtils.preenchido(model.getNmCargo())) {
            return true;
        }

        if (ValidadorUtils.preenchido(model.getCBOCargo())) {
            return true;
        }

        if (ValidadorUtils.preenchido(model.getNmFuncao())) {
            return true;
        }

        if (ValidadorUtils.preenchido(model.getCBOFuncao())) {
            return true;
        }

        return false;
    }

    /**
     * The fixed salary value only has to be non-null, while the two text values must pass
     * preenchido. Any one of the three is enough.
     */
    private boolean possuiDadosRemuneracao(final ContratoTrabalhadorSemVinculoModel model) {
        if (model.getVrSalFx() != null) {
            return true;
        }

        if (ValidadorUtils.preenchido(model.getUndSalFixo())) {
            return true;
        }

        if (ValidadorUtils.preenchido(model.getDscSalVar())) {
            return true;
        }

        return false;
    }

    /**
     * Any one of the workplace's inscription type, inscription number or description is enough for
     * the block to be built.
     */
    private boolean possuiDadosLocalTrabGeral(final ContratoTrabalhadorSemVinculoModel model) {
        if (ValidadorUtils.preenchido(model.getTpInscLocalTrabGeral())) {
            return true;
        }

        if (ValidadorUtils.preenchido(model.getNrInscLocalTrabGeral())) {
            return true;
        }

        if (ValidadorUtils.preenchido(model.getDescCompLocalTrabGeral())) {
            return true;
        }

        return false;
    }

    /**
     * Reads dto directly, so dto must not be null. Each sub-DTO that exists and is not reported as
     * all-null becomes its nested VO. A sub-DTO with every field null is therefore treated the
     * same as a missing one.
     */
    public CadIniTrabSemVinculoInfoComplementaresVO(InfoComplementaresDTO dto) {
        super();

        if (dto.getCargoFuncao() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getCargoFuncao())) {
            this.cargoFuncao = new CadIniTrabSemVinculoCargoFuncaoVO(dto.getCargoFuncao());
        }

        if (dto.getRemuneracao() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getRemuneracao())) {
            this.remuneracao = new CadIniTrabSemVinculoRemuneracaoVO(dto.getRemuneracao());
        }

        // The FGTS VO's DTO constructor copies the date without the adjustment the model path
        // applies.
        if (dto.getFgts() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getFgts())) {
            this.fgts = new CadIniTrabSemVinculoFgtsVO(dto.getFgts());
        }

        if (dto.getInfoDirigenteSindical() != null
                && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInfoDirigenteSindical())) {
            this.infoDirigenteSindical = new CadIniTrabSemVinculoDirigenteSindicalVO(dto.getInfoDirigenteSindical());
        }

        if (dto.getInfoTrabCedido() != null
                && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInfoTrabCedido())) {
            this.infoTrabCedido = new CadIniTrabSemVinculoCedidoVO(dto.getInfoTrabCedido());
        }

        if (dto.getInfoMandElet() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInfoMandElet())) {
            this.infoMandElet = new CadIniTrabSemVinculoMandatoEletivoVO(dto.getInfoMandElet());
        }

        if (dto.getInfoEstagiario() != null
                & !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInfoEstagiario())) {
            this.infoEstagiario = new CadIniTrabSemVinculoEstagiarioVO(dto.getInfoEstagiario());
        }

        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getLocalTrabGeral())) {
            this.localTrabGeral = new CadIniTrabSemVinculoLocalTrabGeralVO(dto.getLocalTrabGeral());
        }

    }

    /**
     * Uses the same eight fields as equals, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(cargoFuncao, fgts, infoDirigenteSindical, infoEstagiario, infoMandElet, infoTrabCedido,
                remuneracao, localTrabGeral);
    }

    /**
     * Compares every block through the nested VOs' own equals. Two nulls count as equal, so two
     * instances with the same blocks absent and the rest equal compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabSemVinculoInfoComplementaresVO other = (CadIniTrabSemVinculoInfoComplementaresVO) obj;
        return Objects.equals(cargoFuncao, other.cargoFuncao) && Objects.equals(fgts, other.fgts)
                && Objects.equals(infoDirigenteSindical, other.infoDirigenteSindical)
                && Objects.equals(infoEstagiario, other.infoEstagiario)
                && Objects.equals(infoMandElet, other.infoMandElet)
                && Objects.equals(infoTrabCedido, other.infoTrabCedido)
                && Objects.equals(remuneracao, other.remuneracao)
                && Objects.equals(localTrabGeral, other.getLocalTrabGeral());
    }

    public CadIniTrabSemVinculoCargoFuncaoVO getCargoFuncao() {
        return cargoFuncao;
    }

    public CadIniTrabSemVinculoRemuneracaoVO getRemuneracao() {
        return remuneracao;
    }

    public CadIniTrabSemVinculoFgtsVO getFgts() {
        return fgts;
    }

    public CadIniTrabSemVinculoDirigenteSindicalVO getInfoDirigenteSindical() {
        return infoDirigenteSindical;
    }

    public CadIniTrabSemVinculoCedidoVO getInfoTrabCedido() {
        return infoTrabCedido;
    }

    public CadIniTrabSemVinculoMandatoEletivoVO getInfoMandElet() {
        return infoMandElet;
    }

    public CadIniTrabSemVinculoEstagiarioVO getInfoEstagiario() {
        return infoEstagiario;
    }

    public CadIniTrabSemVinculoLocalTrabGeralVO getLocalTrabGeral() {
        return localTrabGeral;
    }

    public void setCargoFuncao(final CadIniTrabSemVinculoCargoFuncaoVO cargoFuncao) {
        this.cargoFuncao = cargoFuncao;
    }

    public void setRemuneracao(final CadIniTrabSemVinculoRemuneracaoVO remuneracao) {
        this.remuneracao = remuneracao;
    }

    public void setFgts(final CadIniTrabSemVinculoFgtsVO fgts) {
        this.fgts = fgts;
    }

    public void setInfoDirigenteSindical(final CadIniTrabSemVinculoDirigenteSindicalVO infoDirigenteSindical) {
        this.infoDirigenteSindical = infoDirigenteSindical;
    }

    public void setInfoTrabCedido(final CadIniTrabSemVinculoCedidoVO infoTrabCedido) {
        this.infoTrabCedido = infoTrabCedido;
    }

    public void setInfoMandElet(final CadIniTrabSemVinculoMandatoEletivoVO infoMandElet) {
        this.infoMandElet = infoMandElet;
    }

    public void setInfoEstagiario(final CadIniTrabSemVinculoEstagiarioVO infoEstagiario) {
        this.infoEstagiario = infoEstagiario;
    }

    public void setLocalTrabGeral(final CadIniTrabSemVinculoLocalTrabGeralVO localTrabGeral) {
        this.localTrabGeral = localTrabGeral;
    }

}
