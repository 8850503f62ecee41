/*
 * Checks an eSocial event that has already been downloaded as XML against what the database holds,
 * using a connection whose transaction the caller manages. A subclass supplies three things: the
 * model class, the JSON-to-model conversion and the field comparison. The public method calls them
 * in that order. Every problem ends up as an error in the returned EsMensagens rather than as an
 * exception.
 */
package br.com.seltebex.esocial.business.importador.base;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.utils.ImportacaoUtils;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.UUID;

import org.json.JSONObject;

public abstract class ImportadorReciboBaseBusiness<T> {

    public EsMensagens importarReciboComTransacaoAberta(DownloadArquivoXml xml, BigInteger idRegistro, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        String erros = null;
        // Exclusion events carry no data to compare. Only the receipt number given in infoExclusao
        // >> nrRecEvt is checked, against the last receipt stored for this record, event and
        // client.
        if (xml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            String reciboOrigem = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(idRegistro, xml.getEvento(), idCliente);
            erros = ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoExclusao >> nrRecEvt", reciboOrigem, xml.getNrReciboOriginouEvento());
            if (erros != null && erros.isEmpty() == false) {
                esMensagens.adicionarNovoErro(erros);
            }
            return esMensagens;
        }

        T modelXml = converterJsonParaModel(xml.getXml());
        // A null from the subclass conversion means the XML could not be read, so the database is
        // not queried.
        if (modelXml == null) {
            esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto " + xml.getEvento().getArquivo());
            return esMensagens;
        }

        // The row is loaded by the class the subclass returns and the id of the record being
        // imported.
        T modelBanco = conexao.buscar(retornarTipoClasse(), idRegistro);
        if (modelBanco == null) {
            esMensagens.adicionarNovoErro("Registro não encontrado na base");
            return esMensagens;
        }

        erros = verificarDadosDivergentes(modelXml, modelBanco);
        if (erros != null) {
            esMensagens.adicionarNovoErro(erros);
        }

        return esMensagens;
    }

    protected abstract Class<T> retornarTipoClasse();

    protected abstract T converterJsonParaModel(JSONObject json);

    /**
     * Return null when the two models agree. Any non-null text, even an empty one, is added as an
     * error.
     */
    protected abstract String verificarDadosDivergentes(T modelXml, T modelBanco);
}
