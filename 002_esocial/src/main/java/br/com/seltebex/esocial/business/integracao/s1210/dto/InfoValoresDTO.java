/*
 * Holds indApuracao, five BigDecimal amounts and a dedSusp list. It is the deepest level shown in
 * the copy and null-cleanup chains that start at InfoIRComplemDTO. The copy constructor copies the
 * amounts by reference and rebuilds dedSusp through DedSuspDTO's copy constructor.
 * limparListasComObjetosNulos removes null dedSusp entries and then calls each remaining entry's
 * own cleanup.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InfoValoresDTO {

    private IndicativoApuracaoType                            indApuracao;

    /**
     * Any of these amounts may be null when unset. No method here checks, sums or rounds them, and
     * copying shares the same BigDecimal instances, which cannot be modified.
     */
    private BigDecimal                                 vlrNRetido;
    private BigDecimal                                 vlrDepJud;
    private BigDecimal                                 vlrCmpAnoCal;
    private BigDecimal                                 vlrCmpAnoAnt;
    private BigDecimal                                 vlrRendSusp;

    private List<DedSuspDTO>                           dedSusp;


    /**
     * A null source leaves every field null. A null dedSusp stays null, while an empty one becomes
     * a new empty list.
     */
    public InfoValoresDTO(InfoValoresDTO dto) {

        if (dto == null) {
            return;
        }

        this.indApuracao = dto.indApuracao;
        this.vlrNRetido = dto.vlrNRetido;
        this.vlrDepJud = dto.vlrDepJud;
        this.vlrCmpAnoCal = dto.vlrCmpAnoCal;
        this.vlrCmpAnoAnt = dto.vlrCmpAnoAnt;
        this.vlrRendSusp = dto.vlrRendSusp;

        if (dto.dedSusp != null) {
            this.dedSusp = new ArrayList<>();
            dto.dedSusp.stream().forEach(e -> this.dedSusp.add(new DedSuspDTO(e)));
        }
    }

    /**
     * For example, [d1, null, d2] becomes [d1, d2] in place, and then d1 and d2 each run their own
     * cleanup. Running the loop first would reach the null and raise NullPointerException.
     */
    public void limparListasComObjetosNulos() {
        if (this.dedSusp != null) {
            this.dedSusp.removeIf(e -> e == null);
            for (DedSuspDTO dto: this.dedSusp) {
                dto.limparListasComObjetosNulos();
            }
        }
    }

    public IndicativoApuracaoType getIndApuracao() {
        return this.indApuracao;
    }

    public BigDecimal getVlrNRetido() {
        return this.vlrNRetido;
    }

    public BigDecimal getVlrDepJud() {
        return this.vlrDepJud;
    }

    public BigDecimal getVlrCmpAnoCal() {
        return this.vlrCmpAnoCal;
    }

    public BigDecimal getVlrCmpAnoAnt() {
        return this.vlrCmpAnoAnt;
    }

    public BigDecimal getVlrRendSusp() {
        return this.vlrRendSusp;
    }

    public List<DedSuspDTO> getDedSusp() {
        return this.dedSusp;
    }

    public void setIndApuracao(final IndicativoApuracaoType indApuracao) {
        this.indApuracao = indApuracao;
    }

    public void setVlrNRetido(final BigDecimal vlrNRetido) {
        this.vlrNRetido = vlrNRetido;
    }

    public void setVlrDepJud(final BigDecimal vlrDepJud) {
        this.vlrDepJud = vlrDepJud;
    }

    public void setVlrCmpAnoCal(final BigDecimal vlrCmpAnoCal) {
        this.vlrCmpAnoCal = vlrCmpAnoCal;
    }

    public void setVlrCmpAnoAnt(final BigDecimal vlrCmpAnoAnt) {
        this.vlrCmpAnoAnt = vlrCmpAnoAnt;
    }

    public void setVlrRendSusp(final BigDecimal vlrRendSusp) {
        this.vlrRendSusp = vlrRendSusp;
    }

    public void setDedSusp(final List<DedSuspDTO> dedSusp) {
        this.dedSusp = dedSusp;
    }

    public InfoValoresDTO() {
    }

}
