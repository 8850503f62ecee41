/*
 * Groups the start and end parts of a cession and drops empty parts. From a CessaoModel it always
 * builds both children first, then discards any that the ComunsEsocial check reports as having all
 * fields null. From an InfoCessaoDTO it runs that check on the DTO part first and builds a child
 * only when data is present. Either way a missing part ends up as a null field, so callers must
 * null-check getIniCessao and getFimCessao.
 */
package br.com.seltebex.esocial.business.cessao.vo.edicao;

import br.com.seltebex.esocial.business.integracao.cessao.dto.InfoCessaoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.cessao.CessaoModel;

import java.util.Objects;

public class CessaoInfoCessaoVO {
    private CessaoIniCessaoVO iniCessao;

    private CessaoFimCessaoVO fimCessao;

    public CessaoInfoCessaoVO(CessaoModel model) {
        if (model != null) {
            // grupos sem nenhum campo preenchido ficam nulos
            this.iniCessao = new CessaoIniCessaoVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.iniCessao)) {
                this.iniCessao = null;
            }
            this.fimCessao = new CessaoFimCessaoVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.fimCessao)) {
                this.fimCessao = null;
            }
        }
    }

    public CessaoInfoCessaoVO(InfoCessaoDTO dto) {
        if (dto != null) {

            // Here the check runs on the DTO child rather than on a built VO, so the child
            // constructor is skipped entirely when nothing is filled.
            if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getIniCessao())) {
                this.iniCessao = new CessaoIniCessaoVO(dto.getIniCessao());
            }

            if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getFimCessao())) {
                this.fimCessao = new CessaoFimCessaoVO(dto.getFimCessao());
            }
        }
    }

    /**
     * Equality and hash delegate to the children's own equals and hashCode; two instances with
     * both parts null are equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(fimCessao, iniCessao);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CessaoInfoCessaoVO other = (CessaoInfoCessaoVO) obj;
        return Objects.equals(fimCessao, other.fimCessao) && Objects.equals(iniCessao, other.iniCessao);
    }

    public CessaoIniCessaoVO getIniCessao() {
        return iniCessao;
    }

    public CessaoFimCessaoVO getFimCessao() {
        return fimCessao;
    }

    public void setIniCessao(final CessaoIniCessaoVO iniCessao) {
        this.iniCessao = iniCessao;
    }

    public void setFimCessao(final CessaoFimCessaoVO fimCessao) {
        this.fimCessao = fimCessao;
    }

    public CessaoInfoCessaoVO() {
        super();
    }

}
