/*
 * Builds the dadosEstab group from an establishment model: CNAE, the aliqGilrat rate group, and
 * optional CAEPF, construction-work and labour subgroups. The first constructor drops aliqGilrat
 * and infoTrab when verificarCamposDaClasseSaoNulos reports them empty, and adds infoObra only for
 * a construction-company employer. The second keeps the groups as built and adds infoObra from the
 * model alone. Subgroups left null are not written by XStream.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.TipoEmpregador;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.types.ConstrutoraType;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * Grupo dadosEstab.
 */
@XStreamAlias("dadosEstab")
public class DadosEstabelecimentoXml {

    private String cnaePrep;

    private AliquotaRatXml aliqGilrat; // Grupo

    private InformacaoCaepfXml infoCaepf; // Grupo

    private InformacaoObraXml infoObra; // Grupo

    private InformacaoTrabalhistaXml infoTrab; // Grupo

    /**
     * A null estabelecimento leaves all fields null; a null empregador only skips infoObra.
     */
    public DadosEstabelecimentoXml(final EstabelecimentoModel estabelecimento, final ConfiguracaoModel configuracao,
            final EmpregadorModel empregador, final List<EstabelecimentoEntidadeEducacionalModel> entidadeEducacional) {

        if (estabelecimento != null) {
            this.cnaePrep = estabelecimento.getCnaePrepoderante();

            this.aliqGilrat = new AliquotaRatXml(estabelecimento, configuracao);
            // Discards a group whose fields all came out null, for example no rate, no CNPJ FAP
            // and no processes, so no empty aliqGilrat element is written.
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(aliqGilrat)) {
                aliqGilrat = null;
            }

            if (estabelecimento.getTipoInscricao() != null) {
                // equals is called on the model value, which the null check above guards;
                // infoCaepf is set only for inscription type "3".
                if (estabelecimento.getTipoInscricao().equals("3")) {
                    this.infoCaepf = new InformacaoCaepfXml(estabelecimento.getTipoCaepf());
                }
            }

            if (empregador != null && empregador.getIndConstr() != null) {
                // infoObra needs an employer indicator equal to EMPRESA_CONSTRUTORA and
                // inscription type "4"; the literal comes first, so a null type simply fails the
                // test.
                if (empregador.getIndConstr().equals(ConstrutoraType.EMPRESA_CONSTRUTORA)) {
                    if ("4".equals(estabelecimento.getTipoInscricao())) {
                        this.infoObra = new InformacaoObraXml(estabelecimento.getSubstituicaoPatronalObra());
                    }
                }
            }

            // Same all-null test as for aliqGilrat, applied after the labour group is built from
            // the model and the education-entity list.
            this.infoTrab = new InformacaoTrabalhistaXml(estabelecimento, entidadeEducacional);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoTrab)) {
                infoTrab = null;
            }
        }

    }

    public DadosEstabelecimentoXml(final EstabelecimentoModel estabelecimento, final TipoEmpregador tpInscEmpregador,
            final String nrInscEmpregador) {
        if (estabelecimento != null) {
            this.cnaePrep = estabelecimento.getCnaePrepoderante();

            // There is no all-null check in this constructor, so aliqGilrat and infoTrab are
            // always present when estabelecimento is non-null.
            this.aliqGilrat = new AliquotaRatXml(estabelecimento, tpInscEmpregador, nrInscEmpregador);

            // Opcional
            if (estabelecimento.getTipoInscricao() != null && estabelecimento.getTipoInscricao().equals("3")) {
                this.infoCaepf = new InformacaoCaepfXml(estabelecimento.getTipoCaepf());
            }

            // Opcional
            if (estabelecimento.getSubstituicaoPatronalObra() != null) {
                this.infoObra = new InformacaoObraXml(estabelecimento.getSubstituicaoPatronalObra());
            }

            this.infoTrab = new InformacaoTrabalhistaXml(estabelecimento);
        }

    }

    public String getCnaePrep() {
        return cnaePrep;
    }

    public AliquotaRatXml getAliqGilrat() {
        return aliqGilrat;
    }

    public InformacaoCaepfXml getInfoCaepf() {
        return infoCaepf;
    }

    public InformacaoObraXml getInfoObra() {
        return infoObra;
    }

    public InformacaoTrabalhistaXml getInfoTrab() {
        return infoTrab;
    }

    public void setCnaePrep(final String cnaePrep) {
        this.cnaePrep = cnaePrep;
    }

    public void setAliqGilrat(final AliquotaRatXml aliqGilrat) {
        this.aliqGilrat = aliqGilrat;
    }

    public void setInfoCaepf(final InformacaoCaepfXml infoCaepf) {
        this.infoCaepf = infoCaepf;
    }

    public void setInfoObra(final InformacaoObraXml infoObra) {
        this.infoObra = infoObra;
    }

    public void setInfoTrab(final InformacaoTrabalhistaXml infoTrab) {
        this.infoTrab = infoTrab;
    }

}
