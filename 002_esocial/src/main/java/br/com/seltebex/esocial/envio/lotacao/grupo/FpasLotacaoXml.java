/*
 * Builds the fpasLotacao group: the FPAS code, the third-party code, a suspended third-party code
 * and an optional list of third-party lawsuits. codTercs is first copied from the model and then
 * overwritten with "0000" when fpas is one of 01 to 04. The lawsuit list is written only when
 * there is both a suspended code and at least one lawsuit. The constructors differ in how they
 * check fields and where lawsuits come from: one uses an explicit list, the other the model's
 * procJudTerceiro.
 */
package br.com.seltebex.esocial.envio.lotacao.grupo;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("fpasLotacao")
public class FpasLotacaoXml {
    private String fpas;
    private String codTercs;
    private String codTercsSusp;
    @XStreamAlias("infoProcJudTerceiros")
    private InformacaoProcessoJudiciaisTerceirosXml infoProcJudTerceiros;

    public FpasLotacaoXml (LotacaoTributariaModel lotacao, List<LotacaoTributariaProcessoModel> listaProcessos) {
        // This is assigned before the fpas check, so the model value stands unless that check
        // replaces it, and a null fpas keeps the model's code.
        this.codTercs = lotacao.getCodigoTerceiros();
        if (lotacao.getFpas() != null) {
            this.fpas = lotacao.getFpas();
            // All four branches yield the same "0000". For example, fpas "03" replaces the model's
            // codigoTerceiros with "0000", while "05" keeps it.
            if (lotacao.getFpas().equals("01")) {
                this.codTercs = "0000";
            } else if (lotacao.getFpas().equals("02")) {
                this.codTercs = "0000";
            } else if (lotacao.getFpas().equals("03")) {
                this.codTercs = "0000";
            } else if (lotacao.getFpas().equals("04")) {
                this.codTercs = "0000";
            }
        }

        // Copied as is, even when null; only the lawsuit group below depends on it.
        this.codTercsSusp = lotacao.getCodigoTerceirosSuspenso();

        // Lawsuits are written only when the list is non-empty and a suspended code exists, so
        // lawsuits without a suspended code are left out.
        if (listaProcessos != null && listaProcessos.size() > 0 && lotacao.getCodigoTerceirosSuspenso() != null) {
            this.infoProcJudTerceiros = new InformacaoProcessoJudiciaisTerceirosXml(listaProcessos);
        }
    }

    /**
     * Here codTercsSusp is set only when it passes preenchido, and the lawsuits come from the
     * model's getProcJudTerceiro.
     */
    public FpasLotacaoXml(LotacaoTributariaModel lotacao) {
        this.codTercs = lotacao.getCodigoTerceiros();

        if (ValidadorUtils.preenchido(lotacao.getFpas())) {
            this.fpas = lotacao.getFpas();
            // Applies the same rule as the if-chain above, written as one switch with
            // fall-through.
            switch (lotacao.getFpas()) {
                case "01":
                case "02":
                case "03":
                case "04":
                    this.codTercs = "0000";
                    break;
                default:
                    break;
            }
        }
        if (ValidadorUtils.preenchido(lotacao.getCodigoTerceirosSuspenso())) {
            this.codTercsSusp = lotacao.getCodigoTerceirosSuspenso();
            // Nested under the suspended-code check, so lawsuits need both a filled suspended code
            // and a non-empty collection.
            if (lotacao.getProcJudTerceiro() != null && !lotacao.getProcJudTerceiro().isEmpty()) {
                infoProcJudTerceiros = new InformacaoProcessoJudiciaisTerceirosXml(lotacao.getProcJudTerceiro());
            }
        }
    }

    public String getFpas() {
        return fpas;
    }

    public String getCodTercs() {
        return codTercs;
    }

    public String getCodTercsSusp() {
        return codTercsSusp;
    }

    public InformacaoProcessoJudiciaisTerceirosXml getInfoProcJudTerceiros() {
        return infoProcJudTerceiros;
    }

    public void setFpas(final String fpas) {
        this.fpas = fpas;
    }

    public void setCodTercs(final String codTercs) {
        this.codTercs = codTercs;
    }

    public void setCodTercsSusp(final String codTercsSusp) {
        this.codTercsSusp = codTercsSusp;
    }

    public void setInfoProcJudTerceiros(final InformacaoProcessoJudiciaisTerceirosXml infoProcJudTerceiros) {
        this.infoProcJudTerceiros = infoProcJudTerceiros;
    }
}
