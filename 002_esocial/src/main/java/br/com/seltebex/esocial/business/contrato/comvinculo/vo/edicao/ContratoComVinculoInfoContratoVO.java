/*
 * Holds the contract details of a worker with an employment bond as a tree of nested value
 * objects. The tree is filled from a ContratoTrabalhadorComVinculoModel or from an
 * InfoContratoDTO, or through the setters after the no-argument constructor. Both filling
 * constructors leave a section null when there is nothing to put in it, rather than keeping an
 * empty object. This way equals sees the same null whichever source was used. Nested VOs supply
 * their own equals and hashCode, while the two lists are compared in equals through a shared
 * ComunsEsocial helper.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.InfoContratoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContratoComVinculoInfoContratoVO {

    private String nmCargo;
    private String cboCargo;
    
    private String nmFuncao;
    private String cboFuncao;
    
    private SimNaoType acumCargo;
    private String codCateg;
    
    /**
     * Null when the source has no remuneration section: from the model when the helper check
     * returns true, from the DTO when getRemuneracao() is null.
     */
    private ContratoComVinculoRemuneracaoVO remuneracao;
    
    private ContratoComVinculoDuracaoVO duracao;
    private ContratoComVinculoLocalTrabalhoVO localTrabalho;
    private ContratoComVinculoHorContratualVO horContratual;
    
    private ContratoComVinculoAlvaraJudicialVO alvaraJudicial;
    /**
     * Null when the source had no observations; neither constructor stores an empty list here,
     * though setObservacoes can.
     */
    private List<ContratoComVinculoObservacaoVO> observacoes;
    private List<ContratoComVinculoTreiCapVO> treiCaps;

    /**
     * Copies the scalar fields straight from the model, then builds each nested section from the
     * whole model. Each nested constructor always produces an object, so each one is discarded
     * when ComunsEsocial.verificarCamposDaClasseSaoNulos returns true for it. A null model leaves
     * every field null.
     */
    public ContratoComVinculoInfoContratoVO(ContratoTrabalhadorComVinculoModel model) {

        if (null != model) {

            this.nmCargo = model.getNmCargo();
            this.cboCargo = model.getCBOCargo();

            this.nmFuncao = model.getNmFuncao();
            this.cboFuncao = model.getCBOFuncao();

            this.acumCargo = model.getAcumCargo();
            this.codCateg = model.getCodCateg();

            // Example: a model with no remuneration data still yields a
            // ContratoComVinculoRemuneracaoVO here. If the helper returns true for it, remuneracao
            // ends up null, the same result the DTO constructor gives when getRemuneracao() is
            // null.
            this.remuneracao = new ContratoComVinculoRemuneracaoVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.remuneracao)) {
                this.remuneracao = null;
            }

            this.duracao = new ContratoComVinculoDuracaoVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.duracao)) {
                this.duracao = null;
            }

            this.localTrabalho = new ContratoComVinculoLocalTrabalhoVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.localTrabalho)) {
                this.localTrabalho = null;
            }

            this.horContratual = new ContratoComVinculoHorContratualVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.horContratual)) {
                this.horContratual = null;
            }

            this.alvaraJudicial = new ContratoComVinculoAlvaraJudicialVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.alvaraJudicial)) {
                this.alvaraJudicial = null;
            }

            // A list is created only for a non-empty source, so a null and an empty source list
            // both leave observacoes null. Elements are converted one by one in source order.
            if (null != model.getObservacoes() && !model.getObservacoes().isEmpty()) {

                this.observacoes = new ArrayList<>();
                model.getObservacoes().forEach(observacao -> {
                    observacoes.add(new ContratoComVinculoObservacaoVO(observacao));
                });
            }

            // Same rule for trainings: the model's getTreinamentos() feeds treiCaps.
            if (null != model.getTreinamentos() && !model.getTreinamentos().isEmpty()) {

                this.treiCaps = new ArrayList<>();
                model.getTreinamentos().forEach(treinamento -> {
                    treiCaps.add(new ContratoComVinculoTreiCapVO(treinamento));
                });
            }
        }
    }

    /**
     * Mirrors the model constructor, but sections need no helper check here. Each nested VO is
     * built only when the matching DTO part is non-null, and it is kept even if all its fields
     * come out null. A null DTO leaves every field null.
     */
    public ContratoComVinculoInfoContratoVO(InfoContratoDTO dto) {

        if (null != dto) {

            this.nmCargo = dto.getNmCargo();
            this.cboCargo = dto.getCboCargo();

            this.nmFuncao = dto.getNmFuncao();
            this.cboFuncao = dto.getCboFuncao();

            this.acumCargo = dto.getAcumCargo();
            this.codCateg = dto.getCodCateg();

            if (null != dto.getRemuneracao()) {
                this.remuneracao = new ContratoComVinculoRemuneracaoVO(dto.getRemuneracao());
            }

            if (null != dto.getDuracao()) {
                this.duracao = new ContratoComVinculoDuracaoVO(dto.getDuracao());
            }

            if (null != dto.getLocalTrabalho()) {
                this.localTrabalho = new ContratoComVinculoLocalTrabalhoVO(dto.getLocalTrabalho());
            }

            if (null != dto.getHorContratual()) {
                this.horContratual = new ContratoComVinculoHorContratualVO(dto.getHorContratual());
            }

            if (null != dto.getAlvaraJudicial()) {
                this.alvaraJudicial = new ContratoComVinculoAlvaraJudicialVO(dto.getAlvaraJudicial());
            }

            if (null != dto.getObservacoes() && !dto.getObservacoes().isEmpty()) {

                this.observacoes = new ArrayList<>();
                dto.getObservacoes().forEach(observacao -> {
                    observacoes.add(new ContratoComVinculoObservacaoVO(observacao));
                });
            }

            // The DTO's getTreiCaps() plays the role of the model's getTreinamentos(); a null or
            // empty list leaves treiCaps null.
            if (null != dto.getTreiCaps() && !dto.getTreiCaps().isEmpty()) {

                this.treiCaps = new ArrayList<>();
                dto.getTreiCaps().forEach(treinamento -> {
                    treiCaps.add(new ContratoComVinculoTreiCapVO(treinamento));
                });
            }
        }
    }

    /**
     * Hashes the lists with List.hashCode, which depends on element order, while equals compares
     * them through a helper. Objects that equals treats as equal must still produce the same hash,
     * so a change to either method must keep that pairing.
     */
    @Override
    public int hashCode() {
        return Objects.hash(cboCargo, cboFuncao, acumCargo, alvaraJudicial, codCateg, duracao,
                horContratual, localTrabalho, nmCargo, nmFuncao, observacoes, remuneracao, treiCaps);
    }

    /**
     * Compares scalar and nested fields with Objects.equals, which treats two nulls as equal. The
     * two lists go through ComunsEsocial.verificarListasContemMesmosValores instead of
     * List.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ContratoComVinculoInfoContratoVO other = (ContratoComVinculoInfoContratoVO) obj;
        return Objects.equals(cboCargo, other.cboCargo) && Objects.equals(cboFuncao, other.cboFuncao)
                && Objects.equals(acumCargo, other.acumCargo)
                && Objects.equals(alvaraJudicial, other.alvaraJudicial) && Objects.equals(codCateg, other.codCateg)
                && Objects.equals(duracao, other.duracao) && Objects.equals(horContratual, other.horContratual)
                && Objects.equals(localTrabalho, other.localTrabalho) && Objects.equals(nmCargo, other.nmCargo)
                && Objects.equals(nmFuncao, other.nmFuncao)
                && ComunsEsocial.verificarListasContemMesmosValores(observacoes, other.observacoes)
                && Objects.equals(remuneracao, other.remuneracao)
                && ComunsEsocial.verificarListasContemMesmosValores(treiCaps, other.treiCaps);
    }

    public String getNmCargo() {
        return nmCargo;
    }

    public String getCboCargo() {
        return cboCargo;
    }

    public String getNmFuncao() {
        return nmFuncao;
    }

    public String getCboFuncao() {
        return cboFuncao;
    }

    public SimNaoType getAcumCargo() {
        return acumCargo;
    }

    public String getCodCateg() {
        return codCateg;
    }

    public ContratoComVinculoRemuneracaoVO getRemuneracao() {
        return remuneracao;
    }

    public ContratoComVinculoDuracaoVO getDuracao() {
        return duracao;
    }

    public ContratoComVinculoLocalTrabalhoVO getLocalTrabalho() {
        return localTrabalho;
    }

    public ContratoComVinculoHorContratualVO getHorContratual() {
        return horContratual;
    }

    public ContratoComVinculoAlvaraJudicialVO getAlvaraJudicial() {
        return alvaraJudicial;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object.
     */
    public List<ContratoComVinculoObservacaoVO> getObservacoes() {
        return observacoes;
    }

    public List<ContratoComVinculoTreiCapVO> getTreiCaps() {
        return treiCaps;
    }

    public void setNmCargo(final String nmCargo) {
        this.nmCargo = nmCargo;
    }

    public void setCboCargo(final String cboCargo) {
        this.cboCargo = cboCargo;
    }

    public void setNmFuncao(final String nmFuncao) {
        this.nmFuncao = nmFuncao;
    }

    public void setCboFuncao(final String cboFuncao) {
        this.cboFuncao = cboFuncao;
    }

    public void setAcumCargo(final SimNaoType acumCargo) {
        this.acumCargo = acumCargo;
    }

    public void setCodCateg(final String codCateg) {
        this.codCateg = codCateg;
    }

    public void setRemuneracao(final ContratoComVinculoRemuneracaoVO remuneracao) {
        this.remuneracao = remuneracao;
    }

    public void setDuracao(final ContratoComVinculoDuracaoVO duracao) {
        this.duracao = duracao;
    }

    public void setLocalTrabalho(final ContratoComVinculoLocalTrabalhoVO localTrabalho) {
        this.localTrabalho = localTrabalho;
    }

    public void setHorContratual(final ContratoComVinculoHorContratualVO horContratual) {
        this.horContratual = horContratual;
    }

    public void setAlvaraJudicial(final ContratoComVinculoAlvaraJudicialVO alvaraJudicial) {
        this.alvaraJudicial = alvaraJudicial;
    }

    /**
     * Stores the given reference without copying, unlike the constructors, which build their own
     * ArrayList.
     */
    public void setObservacoes(final List<ContratoComVinculoObservacaoVO> observacoes) {
        this.observacoes = observacoes;
    }

    public void setTreiCaps(final List<ContratoComVinculoTreiCapVO> treiCaps) {
        this.treiCaps = treiCaps;
    }

    /**
     * Leaves every field null; the object is then filled only through the setters.
     */
    public ContratoComVinculoInfoContratoVO() {
    }
}
