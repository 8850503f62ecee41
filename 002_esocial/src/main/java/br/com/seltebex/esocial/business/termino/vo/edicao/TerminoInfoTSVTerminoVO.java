/*
 * Holds the termination details, such as date, reason, alimony data, process number, CPF change
 * and quarantine. It is built from a stored TerminoModel or from an incoming InfoTSVTerminoDTO so
 * the two can be compared with equals. Both constructors truncate the termination date to
 * midnight, so a difference in time of day alone never makes instances unequal. Both also leave
 * the CPF change and quarantine groups null when those groups carry no data, which lets an empty
 * group on one side match an absent one on the other.
 */
package br.com.seltebex.esocial.business.termino.vo.edicao;

import br.com.seltebex.esocial.business.integracao.termino.dto.InfoTSVTerminoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.model.types.MotivoDesligamentoTSVType;
import br.com.seltebex.esocial.model.types.PensaoAlimenticiaType;
import br.com.seltebex.utils.tratamento.TrataData;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

@Getter
@Setter
@NoArgsConstructor
public class TerminoInfoTSVTerminoVO {

    private Date dtTerm;
    private MotivoDesligamentoTSVType mtvDesligTSV;
    private PensaoAlimenticiaType pensAlim;
    private BigDecimal percAliment;
    private BigDecimal vrAlim;
    private String nrProcTrab;
    private TerminoMudancaCpfVO mudancaCpf;
    private TerminoQuarentenaVO quarentena;

    /**
     * Both sub-VOs are always built from the model and then dropped when every field is null. A
     * record without a new CPF or quarantine date therefore yields null groups, as the DTO
     * constructor does.
     */
    public TerminoInfoTSVTerminoVO(TerminoModel model) {
        if (model != null) {
            this.dtTerm = TrataData.ajustaHoraParaZeroHoras(model.getDtTerm());
            this.mtvDesligTSV = model.getMtvDesligTSV();
            this.pensAlim = model.getPensAlim();
            this.percAliment = model.getPercAliment();
            this.vrAlim = model.getVrAlim();
            this.nrProcTrab = model.getNrProcTrab();
            this.mudancaCpf = new TerminoMudancaCpfVO(model);
            if(ComunsEsocial.verificarCamposDaClasseSaoNulos(this.mudancaCpf)){
                this.mudancaCpf = null;
            }
            this.quarentena = new TerminoQuarentenaVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.quarentena)) {
                this.quarentena = null;
            }
        }
    }

    public TerminoInfoTSVTerminoVO(InfoTSVTerminoDTO dto) {
        if (dto != null) {
            this.dtTerm = TrataData.ajustaHoraParaZeroHoras(dto.getDtTerm());
            this.mtvDesligTSV = dto.getMtvDesligTSV();
            this.pensAlim = dto.getPensAlim();
            this.percAliment = dto.getPercAliment();
            this.vrAlim = dto.getVrAlim();
            this.nrProcTrab = dto.getNrProcTrab();
            // The DTO constructor builds a sub-VO only when the DTO group has a non-null field.
            // Otherwise the group stays null, matching the model constructor.
            if(!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getMudancaCPF())){
                this.mudancaCpf = new TerminoMudancaCpfVO(dto.getMudancaCPF());
            }
            if(!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getQuarentena())){
                this.quarentena = new TerminoQuarentenaVO(dto.getQuarentena());
            }
        }
    }

    /**
     * Amounts are hashed after stripTrailingZeros, so values differing only in scale, such as 10.0
     * and 10.00, produce the same hash. equals compares them through ComunsEsocial.igual rather
     * than BigDecimal.equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(dtTerm, mtvDesligTSV, mudancaCpf, nrProcTrab, pensAlim, percAliment == null ? null : percAliment.stripTrailingZeros(),
                quarentena, vrAlim == null ? null : vrAlim.stripTrailingZeros());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TerminoInfoTSVTerminoVO other = (TerminoInfoTSVTerminoVO) obj;
        // The reason and alimony enums are compared by identity. The nested groups are compared
        // with their own equals, and null is equal only to null.
        return Objects.equals(dtTerm, other.dtTerm) && mtvDesligTSV == other.mtvDesligTSV && Objects.equals(mudancaCpf, other.mudancaCpf)
                && Objects.equals(nrProcTrab, other.nrProcTrab) && pensAlim == other.pensAlim && ComunsEsocial.igual(percAliment, other.percAliment) && Objects.equals(quarentena, other.quarentena)
                && ComunsEsocial.igual(vrAlim, other.vrAlim);
    }

}
