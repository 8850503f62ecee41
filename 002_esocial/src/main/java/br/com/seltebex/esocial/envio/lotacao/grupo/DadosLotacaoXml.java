/*
 * Fills the dadosLotacao group from a lotacao model, and the tipo de lotação code decides which
 * inscription fields and sub-groups appear. Fields left null are omitted by XStream, so each
 * condition here decides whether an XML element is written. Both constructors set tpInsc before
 * nrInsc, because the number is copied only when a type was kept, and both always build
 * fpasLotacao. The first constructor excludes a list of codes, while the second includes only a
 * fixed range.
 */
package br.com.seltebex.esocial.envio.lotacao.grupo;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("dadosLotacao")
public class DadosLotacaoXml {
    private String tpLotacao;
    private String tpInsc;
    private String nrInsc;
    private FpasLotacaoXml fpasLotacao;
    private InformacaoEmpresaParcialXml infoEmprParcial;
    private InformacaoOperadorPortuarioXml dadosOpPort;

    public DadosLotacaoXml(LotacaoTributariaModel lotacao, List<LotacaoTributariaProcessoModel> processos) {
        if (lotacao.getTipoLotacao() != null) {
            this.tpLotacao = lotacao.getTipoLotacao();
            // tpInsc is kept for every code outside 01, 10, 21, 24, 90 and 91, including codes not
            // listed anywhere. For example, tipoLotacao "03" keeps the model's tipoInscricao,
            // while "10" drops it.
            if (lotacao.getTipoInscricao() != null &&
                    !lotacao.getTipoLotacao().equals("01") &&
                    !lotacao.getTipoLotacao().equals("10") &&
                    !lotacao.getTipoLotacao().equals("21") &&
                    !lotacao.getTipoLotacao().equals("24") &&
                    !lotacao.getTipoLotacao().equals("90") &&
                    !lotacao.getTipoLotacao().equals("91")) {
                this.tpInsc = lotacao.getTipoInscricao();
            }
        }
        // nrInsc depends on tpInsc as computed above, not on the model's raw tipoInscricao, so an
        // excluded tipoLotacao also drops the number.
        if (lotacao.getNumeroInscricao() != null && this.tpInsc != null) {
            this.nrInsc = lotacao.getNumeroInscricao();
        }

        this.fpasLotacao = new FpasLotacaoXml(lotacao, processos);
        // infoEmprParcial is considered only for code "02". It is built when either contractor
        // field is present, or, with both contractor fields null, when either owner field is
        // present. With all four fields null it stays null.
        if (lotacao.getTipoLotacao() != null && lotacao.getTipoLotacao().equals("02")) {
            if (lotacao.getTipoInscricaoContratante() == null && lotacao.getNumeroInscricaoContratante() == null) {
                if (lotacao.getTipoInscricaoProprietario() != null || lotacao.getNumeroInscricaoProprietario() != null) {
                    this.infoEmprParcial = new InformacaoEmpresaParcialXml(lotacao);
                }
            } else {
                this.infoEmprParcial = new InformacaoEmpresaParcialXml(lotacao);
            }
        }
    }

    /**
     * Uses preenchido checks instead of null checks, and an include list of codes 02 to 09 instead
     * of the exclusion list above.
     */
    public DadosLotacaoXml(LotacaoTributariaModel lotacao) {
        if (ValidadorUtils.preenchido(lotacao.getTipoLotacao())) {
            tpLotacao = lotacao.getTipoLotacao();
            if (ValidadorUtils.preenchido(lotacao.getTipoInscricao())) {
                // For codes 02 through 09 the inscription type is kept and infoEmprParcial is
                // built, so here the group is not limited to code "02". Any other code, such as
                // "01", keeps neither the type nor the group.
                switch (lotacao.getTipoLotacao()) {
                    case "02":
                    case "03":
                    case "04":
                    case "05":
                    case "06":
                    case "07":
                    case "08":
                    case "09":
                        tpInsc = lotacao.getTipoInscricao();
                        infoEmprParcial = new InformacaoEmpresaParcialXml(lotacao);
                        // The group is discarded again when verificarCamposDaClasseSaoNulos
                        // reports its fields as null, so an empty infoEmprParcial is not written.
                        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoEmprParcial)) {
                            infoEmprParcial = null;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // As in the first constructor, the number is dropped when no tpInsc was kept.
        if (ValidadorUtils.preenchido(lotacao.getNumeroInscricao()) && ValidadorUtils.preenchido(tpInsc)) {
            nrInsc = lotacao.getNumeroInscricao();
        }


        // The single-argument FpasLotacaoXml reads lawsuit data from the model itself rather than
        // from a separate list.
        fpasLotacao = new FpasLotacaoXml(lotacao);


    }

    public String getTpLotacao() {
        return this.tpLotacao;
    }

    public String getTpInsc() {
        return this.tpInsc;
    }

    public String getNrInsc() {
        return this.nrInsc;
    }

    public FpasLotacaoXml getFpasLotacao() {
        return this.fpasLotacao;
    }

    public InformacaoEmpresaParcialXml getInfoEmprParcial() {
        return this.infoEmprParcial;
    }

    public InformacaoOperadorPortuarioXml getDadosOpPort() {
        return this.dadosOpPort;
    }

    public void setTpLotacao(final String tpLotacao) {
        this.tpLotacao = tpLotacao;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setFpasLotacao(final FpasLotacaoXml fpasLotacao) {
        this.fpasLotacao = fpasLotacao;
    }

    public void setInfoEmprParcial(final InformacaoEmpresaParcialXml infoEmprParcial) {
        this.infoEmprParcial = infoEmprParcial;
    }

    public void setDadosOpPort(final InformacaoOperadorPortuarioXml dadosOpPort) {
        this.dadosOpPort = dadosOpPort;
    }
}
