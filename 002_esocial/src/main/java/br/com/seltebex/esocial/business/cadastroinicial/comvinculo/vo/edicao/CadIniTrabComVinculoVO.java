/*
 * Pairs a worker VO with a contract VO and builds both from either one
 * ContratoTrabalhadorComVinculoModel or one IntegracaoTrabalhadorContratoComVinculoDTO. Equality
 * and hashing delegate to the two nested objects. Whether a model-built instance matches a
 * DTO-built one therefore depends on how CadIniTrabComVinculoTrabalhadorVO and
 * CadIniTrabComVinculoVinculoVO define equals.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.IntegracaoTrabalhadorContratoComVinculoDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import java.util.Objects;

public class CadIniTrabComVinculoVO {

   
    public CadIniTrabComVinculoVO(ContratoTrabalhadorComVinculoModel cttmodel) {
        if (cttmodel != null) {
            // The worker is not read directly from the model; it is recovered through
            // TrabalhadorUtils.recuperarTrabalhadorComVinculo. The contract part is built from the
            // same model that was passed in.
            this.trabalhador = new CadIniTrabComVinculoTrabalhadorVO(TrabalhadorUtils.recuperarTrabalhadorComVinculo(cttmodel));
            this.vinculo = new CadIniTrabComVinculoVinculoVO(cttmodel);
        }
    }

    public CadIniTrabComVinculoVO(IntegracaoTrabalhadorContratoComVinculoDTO trabalhadorContratoComVinculoDTO) {
        if (trabalhadorContratoComVinculoDTO != null) {
            // The nested parts are not null-checked here, so each nested constructor receives
            // whatever the DTO getter returns.
            this.trabalhador = new CadIniTrabComVinculoTrabalhadorVO(trabalhadorContratoComVinculoDTO.getTrabalhador());
            this.vinculo = new CadIniTrabComVinculoVinculoVO(trabalhadorContratoComVinculoDTO.getVinculo());
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(trabalhador, vinculo);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabComVinculoVO other = (CadIniTrabComVinculoVO) obj;
        // Objects.equals treats two null parts as equal, so two instances built from null input
        // compare equal.
        return Objects.equals(trabalhador, other.trabalhador)
            && Objects.equals(vinculo, other.vinculo);
    }
    // Campos 
    private CadIniTrabComVinculoTrabalhadorVO trabalhador;
    private CadIniTrabComVinculoVinculoVO vinculo;


    public CadIniTrabComVinculoTrabalhadorVO getTrabalhador() {
        return trabalhador;
    }
    public CadIniTrabComVinculoVinculoVO getVinculo() {
        return vinculo;
    }

    public void setTrabalhador(final CadIniTrabComVinculoTrabalhadorVO trabalhador) {
        this.trabalhador = trabalhador;
    }
    public void setVinculo(final CadIniTrabComVinculoVinculoVO vinculo) {
        this.vinculo = vinculo;
    }

    /**
     * Leaves both parts null.
     */
    public CadIniTrabComVinculoVO() {
        super();
    }

}
