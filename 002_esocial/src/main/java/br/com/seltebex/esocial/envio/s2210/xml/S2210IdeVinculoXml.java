/*
 * Holds the worker link (CPF, registration, category) for the CAT event. It is filled either from
 * a stored ComunicacaoAcidenteTrabalhoModel or from an IdeVinculoSstDTO, and the two constructors
 * copy the same three fields.
 */
package br.com.seltebex.esocial.envio.s2210.xml;

import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class S2210IdeVinculoXml {

    private String cpfTrab;

    private String matricula;

    private String codCateg;

    public S2210IdeVinculoXml(ComunicacaoAcidenteTrabalhoModel catModel) {
        // Both constructors return early on null input, leaving all three fields null instead of
        // throwing.
        if (catModel == null) {
            return;
        }
        this.cpfTrab = catModel.getCpfTrab();
        this.matricula = catModel.getMatricula();
        this.codCateg = catModel.getCodCateg();
    }

    public S2210IdeVinculoXml(IdeVinculoSstDTO dto) {
        if (dto == null) {
            return;
        }
        this.cpfTrab = dto.getCpfTrab();
        this.matricula = dto.getMatricula();
        this.codCateg = dto.getCodCateg();
    }
}
