/*
 * Builds the contract part of the initial registration view from either a
 * ContratoTrabalhadorComVinculoModel or a VinculoDTO. It copies identifiers and regime types and
 * composes the nested group VOs. The two constructors treat optional groups differently. From the
 * model, every group is built and then set to null when
 * ComunsEsocial.verificarCamposDaClasseSaoNulos returns true for it. From the DTO, a group is
 * built only when the DTO carries it. Both constructors finish by deriving cadIni through
 * retornarCampoCadIni, which must run after infoRegimeTrab is set.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.VinculoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.Objects;

public class CadIniTrabComVinculoVinculoVO {

    /**
     * A null model leaves every field null, including cadIni and registroAtual.
     */
    public CadIniTrabComVinculoVinculoVO(ContratoTrabalhadorComVinculoModel model) {
        if (model != null) {
            this.matricula = model.getMatricula();
            this.matriculaSrh = model.getMatriculaSrh();
            this.tpRegTrab = model.getTpRegTrab();
            this.tpRegPrev = model.getTpRegPrev();
            // infoRegimeTrab and infoContrato are always built and kept, whatever they hold. Only
            // the groups below go through the null check.
            this.infoRegimeTrab = new CadIniTrabComVinculoInfoRegimeTrabVO(model);
            this.infoContrato = new CadIniTrabComVinculoInfoContratoVO(model);
            this.sucessaoVinc = new CadIniTrabComVinculoSucessaoVincVO(model);
            // Each group object is first built from the model and then replaced by null when the
            // check returns true. The group getters therefore return null rather than an object
            // with nothing set.
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.sucessaoVinc)) {
                this.sucessaoVinc = null;
            }
            this.transfDom = new CadIniTrabComVinculoTransfDomVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.transfDom)) {
                this.transfDom = null;
            }
            this.mudancaCpf = new CadIniTrabComVinculoMudancaCpfVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.mudancaCpf)) {
                this.mudancaCpf = null;
            }
            this.afastamento = new CadIniTrabComVinculoAfastamentoVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.afastamento)) {
                this.afastamento = null;
            }
            this.desligamento = new CadIniTrabComVinculoDesligamentoVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.desligamento)) {
                this.desligamento = null;
            }
            this.cessao = new CadIniTrabComVinculoCessaoVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.cessao)) {
                this.cessao = null;
            }
           
            // This call must come after infoRegimeTrab is assigned, because retornarCampoCadIni
            // reads it. Called earlier, it would always return NAO_ENUMERADO.
            this.cadIni = retornarCampoCadIni();
            // registroAtual is true only when getDataFim() is non-null and equals
            // ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO. A null end date or any other value
            // gives false.
            if(model.getDataFim() != null && model.getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO)){
                this.registroAtual = true;
            }else {
                this.registroAtual = false;
            }
        }
    }

    /**
     * Unlike the model constructor, this one never sets registroAtual, so it stays null. It also
     * skips the all-null check, so a group present in the DTO is kept even if its values are
     * empty.
     */
    public CadIniTrabComVinculoVinculoVO(VinculoDTO vinculoDTO) {
        if (vinculoDTO != null) {
            this.matricula = vinculoDTO.getMatricula();
            this.matriculaSrh = vinculoDTO.getMatriculaSrh();
            this.tpRegTrab = vinculoDTO.getTpRegTrab();
            this.tpRegPrev = vinculoDTO.getTpRegPrev();
            // These two are built without checking the DTO getters for null. What a null argument
            // produces depends on those VO constructors.
            this.infoRegimeTrab = new CadIniTrabComVinculoInfoRegimeTrabVO(vinculoDTO.getInfoRegimeTrab());
            this.infoContrato = new CadIniTrabComVinculoInfoContratoVO(vinculoDTO.getInfoContrato());
            if (vinculoDTO.getSucessaoVinc() != null) this.sucessaoVinc = new CadIniTrabComVinculoSucessaoVincVO(vinculoDTO.getSucessaoVinc());
            if (vinculoDTO.getTransfDom() != null) this.transfDom = new CadIniTrabComVinculoTransfDomVO(vinculoDTO.getTransfDom());
            if (vinculoDTO.getMudancaCpf() != null) this.mudancaCpf = new CadIniTrabComVinculoMudancaCpfVO(vinculoDTO.getMudancaCpf());
            if (vinculoDTO.getAfastamento() != null) this.afastamento = new CadIniTrabComVinculoAfastamentoVO(vinculoDTO.getAfastamento());
            if (vinculoDTO.getDesligamento() != null) this.desligamento = new CadIniTrabComVinculoDesligamentoVO(vinculoDTO.getDesligamento());
            if (vinculoDTO.getCessao() != null) this.cessao = new CadIniTrabComVinculoCessaoVO(vinculoDTO.getCessao());
            this.cadIni = retornarCampoCadIni();
        }
    }

    /**
     * Chooses the date passed to ComunsEsocial.resolveCadIni. infoCeletista takes priority, and
     * its getDtAdm is used even when it is null. getDtExercicio from infoEstatutario is used only
     * when infoCeletista is null. For example, when both sub-objects are present, only dtAdm is
     * consulted. When infoRegimeTrab is null, or both sub-objects are null, the result is
     * SimNaoType.NAO_ENUMERADO.
     */
    private SimNaoType retornarCampoCadIni() {
        if (this.infoRegimeTrab != null) {
            if (this.infoRegimeTrab.getInfoCeletista() != null) {
                return ComunsEsocial.resolveCadIni(this.infoRegimeTrab.getInfoCeletista().getDtAdm());
            } else if (this.infoRegimeTrab.getInfoEstatutario() != null){
                return ComunsEsocial.resolveCadIni(this.infoRegimeTrab.getInfoEstatutario().getDtExercicio());
            }
        }
        return SimNaoType.NAO_ENUMERADO;

    }

    @Override
    public int hashCode() {
        // matriculaSrh, cadIni and registroAtual are left out here and in equals. Two VOs that
        // differ only in those fields are therefore equal and hash alike.
        return Objects.hash(afastamento, cessao, desligamento, infoContrato, infoRegimeTrab, matricula, mudancaCpf, sucessaoVinc, tpRegPrev, tpRegTrab, transfDom);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabComVinculoVinculoVO other = (CadIniTrabComVinculoVinculoVO) obj;
        // Enum fields are compared with ==, while strings and nested VOs go through
        // Objects.equals, where two nulls count as equal. So a group dropped to null by the model
        // constructor equals a group the DTO never supplied.
        return Objects.equals(afastamento, other.afastamento) && Objects.equals(cessao, other.cessao) && Objects.equals(desligamento, other.desligamento)
            && Objects.equals(infoContrato, other.infoContrato) && Objects.equals(infoRegimeTrab, other.infoRegimeTrab) && Objects.equals(matricula, other.matricula)
            && Objects.equals(mudancaCpf, other.mudancaCpf) && Objects.equals(sucessaoVinc, other.sucessaoVinc) && tpRegPrev == other.tpRegPrev && tpRegTrab == other.tpRegTrab
            && Objects.equals(transfDom, other.transfDom);
    }
    // Campos 
    private String matricula;
    private String matriculaSrh;
    private RegimeTrabalhistaType tpRegTrab;
    private RegimePrevidenciarioType tpRegPrev;
    private SimNaoType cadIni;
    private CadIniTrabComVinculoInfoRegimeTrabVO infoRegimeTrab;
    private CadIniTrabComVinculoInfoContratoVO infoContrato;
    private CadIniTrabComVinculoSucessaoVincVO sucessaoVinc;
    private CadIniTrabComVinculoTransfDomVO transfDom;
    private CadIniTrabComVinculoMudancaCpfVO mudancaCpf;
    private CadIniTrabComVinculoAfastamentoVO afastamento;
    private CadIniTrabComVinculoDesligamentoVO desligamento;
    private CadIniTrabComVinculoCessaoVO cessao;
    /**
     * Boxed Boolean: it holds true or false only after the model constructor. After the DTO or
     * no-argument constructor it is null unless setRegistroAtual is called.
     */
    private Boolean   registroAtual;
    

    public String getMatricula() {
        return matricula;
    }
    public String getMatriculaSrh() {
        return matriculaSrh;
    }
    public RegimeTrabalhistaType getTpRegTrab() {
        return tpRegTrab;
    }
    public RegimePrevidenciarioType getTpRegPrev() {
        return tpRegPrev;
    }
    
    public SimNaoType getCadIni() {
        return cadIni;
    }
    public CadIniTrabComVinculoInfoRegimeTrabVO getInfoRegimeTrab() {
        return infoRegimeTrab;
    }
    public CadIniTrabComVinculoInfoContratoVO getInfoContrato() {
        return infoContrato;
    }
    public CadIniTrabComVinculoSucessaoVincVO getSucessaoVinc() {
        return sucessaoVinc;
    }
    public CadIniTrabComVinculoTransfDomVO getTransfDom() {
        return transfDom;
    }
    public CadIniTrabComVinculoMudancaCpfVO getMudancaCpf() {
        return mudancaCpf;
    }
    public CadIniTrabComVinculoAfastamentoVO getAfastamento() {
        return afastamento;
    }
    public CadIniTrabComVinculoDesligamentoVO getDesligamento() {
        return desligamento;
    }
    public CadIniTrabComVinculoCessaoVO getCessao() {
        return cessao;
    }
    public Boolean getRegistroAtual() {
        return registroAtual;
    }
    public void setMatricula(final String m) {
        this.matricula = m;
    }
    public void setMatriculaSrh(final String s) {
        this.matriculaSrh = s;
    }
    public void setTpRegTrab(final RegimeTrabalhistaType trab) {
        this.tpRegTrab = trab;
    }
    public void setTpRegPrev(final RegimePrevidenciarioType prev) {
        this.tpRegPrev = prev;
    }

    public void setCadIni(final SimNaoType cad) {
        this.cadIni = cad;
    }

    /**
     * Replacing infoRegimeTrab does not recompute cadIni. Call setCadIni as well if the two must
     * stay consistent.
     */
    public void setInfoRegimeTrab(final CadIniTrabComVinculoInfoRegimeTrabVO info) {
        this.infoRegimeTrab = info;
    }

    public void setInfoContrato(final CadIniTrabComVinculoInfoContratoVO info) {
        this.infoContrato = info;
    }

    public void setSucessaoVinc(final CadIniTrabComVinculoSucessaoVincVO succ) {
        this.sucessaoVinc = succ;
    }

    public void setTransfDom(final CadIniTrabComVinculoTransfDomVO domestico) {
        this.transfDom = domestico;
    }

    public void setMudancaCpf(final CadIniTrabComVinculoMudancaCpfVO cpf) {
        this.mudancaCpf = cpf;
    }

    public void setAfastamento(final CadIniTrabComVinculoAfastamentoVO afast) {
        this.afastamento = afast;
    }

    public void setDesligamento(final CadIniTrabComVinculoDesligamentoVO deslig) {
        this.desligamento = deslig;
    }

    public void setCessao(final CadIniTrabComVinculoCessaoVO cessao) {
        this.cessao = cessao;
    }
    public void setRegistroAtual(final Boolean atual) {
        this.registroAtual = atual;
    }

    /**
     * Leaves all fields null, cadIni and registroAtual included, and derives nothing.
     */
    public CadIniTrabComVinculoVinculoVO() {
        super();
    }

}
