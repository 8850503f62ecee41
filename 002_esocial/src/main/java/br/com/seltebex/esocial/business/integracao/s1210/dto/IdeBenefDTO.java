/*
 * Beneficiary part of the payload: CPF, declared IRRF dependent count, payment list and
 * complementary income-tax data. It derives the reference periods and ideDmDev values from the
 * payments, and when no count is declared it derives the dependent count from infoIRComplem.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import br.com.seltebex.esocial.model.types.CodigoReceitaIRType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class IdeBenefDTO {
    private String                cpfBenef;
    private Integer               qtdeDepIRRF;
    private List<InfoPgtoDTO>     infoPgto;
    private InfoIRComplemDTO infoIRComplem;

    /**
     * Payments are copied one by one into a new list, and a null source list stays null.
     * infoIRComplem is always rebuilt, even from null, so a copy never holds a null infoIRComplem.
     */
    public IdeBenefDTO(final IdeBenefDTO dto) {
        if (dto == null) return;

        this.cpfBenef = dto.cpfBenef;
        this.qtdeDepIRRF = dto.qtdeDepIRRF;

        if (dto.infoPgto != null) {
            this.infoPgto = new ArrayList<>();
            dto.infoPgto.stream().forEach(e -> this.infoPgto.add(new InfoPgtoDTO(e)));
        }

        this.infoIRComplem = new InfoIRComplemDTO(dto.infoIRComplem);
    }

    /**
     * Strips hyphens from each payment's perRef and parses the rest in payment order, so YYYY-MM
     * becomes YYYYMM. A null infoPgto or perRef, or text that is not numeric, makes this throw.
     */
    public List<Integer> getPeriodosReferencias() {
        return infoPgto.stream()
                       .map(pgto -> Integer.valueOf(pgto.getPerRef().replace("-", "")))
                       .collect(Collectors.toList());
    }

    /**
     * Gives an empty list when infoPgto is null; otherwise one entry per payment in order, with a
     * missing ideDmDev added as null.
     */
    public List<String> retornaIdeDmDev() {
        final List<String> lista = new ArrayList<>();

        if (this.infoPgto == null) return lista;

        this.infoPgto.stream().forEach(e -> lista.add(e.getIdeDmDev()));
        return lista;
    }

    /**
     * Retorna o qtdeDepIRRF informado ou, na falta dele, a quantidade de dedDepen do primeiro infoIRCR
     * quando o tpCR deste for COD_056107.
     *
     * @return Quantidade de dependentes de IRRF
     */
    public Integer getQtdeDepIRRF() {
        // A value that was set wins, even 0. Only the first infoIRCR is examined, because the loop
        // returns on its first pass. With no count set, a first entry of COD_056107 holding three
        // dedDepen gives 3; a first entry with another code gives 0 even if a later entry matches;
        // an empty list gives 0.
        if (this.qtdeDepIRRF != null) return this.qtdeDepIRRF;

        if (this.infoIRComplem != null && this.infoIRComplem.getInfoIRCR() != null) {
            for (final InfoIRCRDTO infoIRCR : this.infoIRComplem.getInfoIRCR()) {
                if (CodigoReceitaIRType.COD_056107.equals(infoIRCR.getTpCR())) {
                    if (infoIRCR.getDedDepen() != null)
                        return infoIRCR.getDedDepen().size();
                    else return 0;
                } else return 0;
            }
        }

        return 0;
    }

    /**
     * Removes every null in infoPgto, then delegates.
     */
    public void limparListasComObjetosNulos() {
        if (this.infoPgto != null) this.infoPgto.removeIf(e -> e == null);
        if (this.infoIRComplem != null) this.infoIRComplem.limparListasComObjetosNulos();
    }

    public IdeBenefDTO() {
    }

    public String getCpfBenef() {
        return cpfBenef;
    }

    public void setCpfBenef(final String cpfBenef) {
        this.cpfBenef = cpfBenef;
    }

    public void setQtdeDepIRRF(final Integer qtdeDepIRRF) {
        this.qtdeDepIRRF = qtdeDepIRRF;
    }

    public List<InfoPgtoDTO> getInfoPgto() {
        return infoPgto;
    }

    public void setInfoPgto(final List<InfoPgtoDTO> infoPgto) {
        this.infoPgto = infoPgto;
    }

    public InfoIRComplemDTO getInfoIRComplem() {
        return infoIRComplem;
    }

    public void setInfoIRComplem(final InfoIRComplemDTO infoIRComplem) {
        this.infoIRComplem = infoIRComplem;
    }
}
