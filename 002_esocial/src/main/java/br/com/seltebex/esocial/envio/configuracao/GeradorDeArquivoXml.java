/*
 * Contract for a generator that produces event XML, either from a pending item or for receipt
 * import, and returns a FormularioXml. That result carries the XML text and any messages gathered
 * while building it.
 */
package br.com.seltebex.esocial.envio.configuracao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import java.util.Date;

public interface GeradorDeArquivoXml
{
    FormularioXml gerar(Conexao con, ConfiguracaoModel configuracao, PendenciaModel pendencia, String usuario);

    FormularioXml gerarXmlParaImportacaoRecibo(Conexao con, ConfiguracaoModel configuracao, Object classeSubTipo, TipoEnvio tipoEnvio, String usuario, Date dtEvento);
}
