/*
 * Top-level edit view of a cession, composing a CessaoIdeVinculoVO and a CessaoInfoCessaoVO. Built
 * from a CessaoModel, it creates both groups, nulls any that the ComunsEsocial check reports as
 * all-null, and marks registroAtual true. Built from an IntegracaoCessaoDTO, it creates each group
 * only when the DTO part has data and leaves registroAtual null. Equality and hashing look only at
 * infoCessao, so two records for different workers with the same start and end data compare equal.
 */
package br.com.seltebex.esocial.business.cessao.vo.edicao;

import br.com.seltebex.esocial.business.integracao.cessao.dto.IntegracaoCessaoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.cessao.CessaoModel;

import java.util.Objects;

public class CessaoVO {

    private CessaoIdeVinculoVO ideVinculo;

    private CessaoInfoCessaoVO infoCessao;

    private Boolean registroAtual;

    public CessaoVO(CessaoModel model) {
        if (model != null) {
            // grupos sem nenhum campo preenchido ficam nulos
            this.ideVinculo = new CessaoIdeVinculoVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.ideVinculo)) {
                this.ideVinculo = null;
            }
            this.infoCessao = new CessaoInfoCessaoVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoCessao)) {
                this.infoCessao = null;
            }
            // Only this model path sets the flag; the DTO constructor and the no-argument
            // constructor leave it null, so getRegistroAtual can return null.
            this.registroAtual = true;
        }
    }

    public CessaoVO(IntegracaoCessaoDTO dto) {
        if (dto != null) {
            if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getIdeVinculo())) {
                this.ideVinculo = new CessaoIdeVinculoVO(dto.getIdeVinculo());
            }

            if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInfoCessao())) {
                this.infoCessao = new CessaoInfoCessaoVO(dto.getInfoCessao());
            }
        }
    }

    /**
     * Only infoCessao feeds the hash, matching equals; changes to ideVinculo or registroAtual
     * affect neither.
     */
    @Override
    public int hashCode() {
        return Objects.hash(infoCessao);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CessaoVO other = (CessaoVO) obj;
        return Objects.equals(infoCessao, other.infoCessao);
    }

    public CessaoIdeVinculoVO getIdeVinculo() {
        return ideVinculo;
    }

    public CessaoInfoCessaoVO getInfoCessao() {
        return infoCessao;
    }

    public Boolean getRegistroAtual() {
        return registroAtual;
    }

    public void setIdeVinculo(final CessaoIdeVinculoVO ideVinculo) {
        this.ideVinculo = ideVinculo;
    }

    public void setInfoCessao(final CessaoInfoCessaoVO infoCessao) {
        this.infoCessao = infoCessao;
    }

    public void setRegistroAtual(final Boolean registroAtual) {
        this.registroAtual = registroAtual;
    }

    public CessaoVO() {
        super();
    }

}
