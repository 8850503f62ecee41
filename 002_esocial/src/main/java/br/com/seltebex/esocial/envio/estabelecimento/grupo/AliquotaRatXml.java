/*
 * Builds the aliqGilrat XML group from an establishment model, for XStream to write under that
 * element name. Both constructors fill the four fields the same way except in how they decide
 * whether fap is set: one asks the ConfiguracaoModel through ehCnpj, the other needs a non-null
 * employer number and a CNPJ TipoEmpregador. Each process subgroup is created only when at least
 * one of its three source values is present. A field left null is not written, so an absent
 * subgroup leaves no element.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.TipoEmpregador;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Grupo aliqGilrat.
 */
@XStreamAlias("aliqGilrat")
public class AliquotaRatXml {

    /**
     * Text of the model's RAT rate taken through toString; null when the model has no rate.
     */
    private String aliqRat;

    /**
     * The model's FAP value passed through formatarValorEsocial and then
     * completarComZerosADireitaGarantindoTamanho with size 6; set only for a CNPJ employer.
     */
    private String fap;

    private RatProcessoXml procAdmJudRat; // Grupo

    private FapProcessoXml procAdmJudFap; // Grupo

    /**
     * A null estabelecimento leaves every field null; a null configuracao leaves only fap null.
     */
    public AliquotaRatXml(final EstabelecimentoModel estabelecimento, final ConfiguracaoModel configuracao) {
        if (estabelecimento != null) {
            if (estabelecimento.getAliquotaRat() != null) {
                aliqRat = estabelecimento.getAliquotaRat().toString();
            }

            if (configuracao != null && configuracao.ehCnpj()) {
                if (estabelecimento.getFap() != null) {
                    fap = ComunsEsocial
                            .completarComZerosADireitaGarantindoTamanho(
                                    ComunsEsocial.formatarValorEsocial(estabelecimento.getFap()), 6);
                }
            }

            // Any one of type, number or suspension code is enough to build the subgroup, which
            // then copies all three as they are, nulls included.
            if (estabelecimento.getRatTipoProcesso() != null || estabelecimento.getRatNumeroProcesso() != null
                    || estabelecimento.getRatSuspensao() != null) {
                procAdmJudRat = new RatProcessoXml(estabelecimento);
            }

            if (estabelecimento.getFapTipoProcesso() != null || estabelecimento.getFapNumeroProcesso() != null
                    || estabelecimento.getFapSuspensao() != null) {
                procAdmJudFap = new FapProcessoXml(estabelecimento);
            }
        }

    }

    /**
     * Here fap needs both a non-null nrInscEmpregador and tpInscEmpregador equal to
     * TipoEmpregador.CNPJ; equals is called on the constant, so a null tpInscEmpregador just skips
     * fap.
     */
    public AliquotaRatXml(final EstabelecimentoModel estabelecimento, final TipoEmpregador tpInscEmpregador,
            final String nrInscEmpregador) {
        if (estabelecimento != null) {
            if (estabelecimento.getAliquotaRat() != null) {
                aliqRat = estabelecimento.getAliquotaRat().toString();
            }

            if (nrInscEmpregador != null) {
                if (TipoEmpregador.CNPJ.equals(tpInscEmpregador)) {
                    if (estabelecimento.getFap() != null) {
                        fap = ComunsEsocial
                                .completarComZerosADireitaGarantindoTamanho(
                                        ComunsEsocial.formatarValorEsocial(estabelecimento.getFap()), 6);
                    }
                }
            }

            if (estabelecimento.getRatTipoProcesso() != null || estabelecimento.getRatNumeroProcesso() != null
                    || estabelecimento.getRatSuspensao() != null) {
                procAdmJudRat = new RatProcessoXml(estabelecimento);
            }

            if (estabelecimento.getFapTipoProcesso() != null || estabelecimento.getFapNumeroProcesso() != null
                    || estabelecimento.getFapSuspensao() != null) {
                procAdmJudFap = new FapProcessoXml(estabelecimento);
            }
        }
    }

    public String getAliqRat() {
        return aliqRat;
    }

    public String getFap() {
        return fap;
    }

    public RatProcessoXml getProcAdmJudRat() {
        return procAdmJudRat;
    }

    public FapProcessoXml getProcAdmJudFap() {
        return procAdmJudFap;
    }

    public void setAliqRat(final String aliqRat) {
        this.aliqRat = aliqRat;
    }

    public void setFap(final String fap) {
        this.fap = fap;
    }

    public void setProcAdmJudRat(final RatProcessoXml procAdmJudRat) {
        this.procAdmJudRat = procAdmJudRat;
    }

    public void setProcAdmJudFap(final FapProcessoXml procAdmJudFap) {
        this.procAdmJudFap = procAdmJudFap;
    }

}
