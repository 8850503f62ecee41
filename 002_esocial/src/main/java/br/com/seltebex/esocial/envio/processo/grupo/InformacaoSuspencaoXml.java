/*
 * Builds one "infoSusp" element from a suspension record, checking the suspension indicator
 * against the process type. The constructor always copies the code and formats the decision date.
 * It copies the indicator only when one of the three private compatibility checks accepts it for
 * the given type. It then derives the deposit indicator from the indicator's own value, even when
 * that indicator was not itself sent.
 */
package br.com.seltebex.esocial.envio.processo.grupo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.processo.opcao.Suspensao;
import br.com.seltebex.esocial.envio.processo.opcao.TipoProcesso;
import br.com.seltebex.esocial.model.comum.NaoEnumeradoSimNao;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("infoSusp")
public class InformacaoSuspencaoXml {

    private String codSusp;
    private String indSusp;
    private String dtDecisao;
    private String indDeposito;

    /**
     * tipoProcesso is the export code of the owning process, passed in by DadosProcessoXml; it
     * selects which compatibility check applies.
     */
    public InformacaoSuspencaoXml(InformacaoProcessoSuspensaoModel suspensao, String tipoProcesso) {

        this.codSusp = suspensao.getCodigoSuspensao();

        // Each branch needs both the matching type and a compatible indicator. If no branch
        // matches, for example an unknown type or an incompatible code, indSusp stays null and is
        // omitted.
        if ((TipoProcesso.ADMINISTRATIVO.getCodigoExportacao().equals(tipoProcesso))
                && indicativoSuspensaoEhCompativelComTipoAdministrativo(suspensao)) {
            this.indSusp = suspensao.getIndicativoSuspensao();
        } else if (TipoProcesso.JUDICIAL.getCodigoExportacao().equals(tipoProcesso) && indicativoSuspensaoEhCompativelComTipoJudicial(suspensao)) {
            this.indSusp = suspensao.getIndicativoSuspensao();
        } else if (TipoProcesso.PROCESSO_FAP.getCodigoExportacao().equals(tipoProcesso) && indicativoSuspensaoEhCompativelComTipoFap(suspensao)) {
            this.indSusp = suspensao.getIndicativoSuspensao();
        }

        // The decision date is always formatted, whatever the type or indicator.
        this.dtDecisao = ComunsEsocial.formatarDataEsocial(suspensao.getDataDecisao());

        // indDeposito depends only on the raw indicator, not on whether indSusp was accepted. For
        // example, a DEPOSITO_JUDICIAL code on an administrative process fails the administrative
        // check, so indSusp is null, yet indDeposito still becomes "S". A null indicator leaves
        // indDeposito null even if the model has a deposit value.
        if (suspensao.getIndicativoSuspensao() != null) {
            if (Suspensao.DECISAO_DEFINITIVA.getCodigoExportacao().equals(suspensao.getIndicativoSuspensao())) {
                this.indDeposito = NaoEnumeradoSimNao.N.name();
            } else if (Suspensao.DEPOSITO_JUDICIAL.getCodigoExportacao().equals(suspensao.getIndicativoSuspensao()) ||
                    Suspensao.DEPOSITO_ADMINISTRATIVO.getCodigoExportacao().equals(suspensao.getIndicativoSuspensao())) {
                this.indDeposito = NaoEnumeradoSimNao.S.name();
            } else if (suspensao.getIndicativoDeposito() != null) {
                this.indDeposito = suspensao.getIndicativoDeposito();
            }
        }
    }

    /**
     * Allow-list: an administrative process accepts only the DEPOSITO_ADMINISTRATIVO, CONTESTACAO
     * and SEM_SUSPENSAO codes.
     */
    private boolean indicativoSuspensaoEhCompativelComTipoAdministrativo(InformacaoProcessoSuspensaoModel suspensao) {
        List<String> listaCompativel = new ArrayList<>();
        listaCompativel.add(Suspensao.DEPOSITO_ADMINISTRATIVO.getCodigoExportacao());
        listaCompativel.add(Suspensao.CONTESTACAO.getCodigoExportacao());
        listaCompativel.add(Suspensao.SEM_SUSPENSAO.getCodigoExportacao());
        return listaCompativel.contains(suspensao.getIndicativoSuspensao());
    }

    /**
     * Deny-list: a judicial process accepts every indicator except the three listed, so any code
     * not named here passes.
     */
    private boolean indicativoSuspensaoEhCompativelComTipoJudicial(InformacaoProcessoSuspensaoModel suspensao) {
        List<String> listaNaoCompativel = new ArrayList<>();
        listaNaoCompativel.add(Suspensao.NAO_ENUMERADO.getCodigoExportacao());
        listaNaoCompativel.add(Suspensao.DEPOSITO_ADMINISTRATIVO.getCodigoExportacao());
        listaNaoCompativel.add(Suspensao.CONTESTACAO.getCodigoExportacao());
        return !listaNaoCompativel.contains(suspensao.getIndicativoSuspensao());
    }

    /**
     * A FAP process accepts only the CONTESTACAO code.
     */
    private boolean indicativoSuspensaoEhCompativelComTipoFap(InformacaoProcessoSuspensaoModel suspensao) {
        return Suspensao.CONTESTACAO.getCodigoExportacao().equals(suspensao.getIndicativoSuspensao());
    }

    public String getCodSusp() {
        return codSusp;
    }

    public String getIndSusp() {
        return indSusp;
    }

    public String getDtDecisao() {
        return dtDecisao;
    }

    public String getIndDeposito() {
        return indDeposito;
    }

    public void setCodSusp(final String codSusp) {
        this.codSusp = codSusp;
    }

    public void setIndSusp(final String indSusp) {
        this.indSusp = indSusp;
    }

    public void setDtDecisao(final String dtDecisao) {
        this.dtDecisao = dtDecisao;
    }

    public void setIndDeposito(final String indDeposito) {
        this.indDeposito = indDeposito;
    }
}
