package br.com.seltebex.esocial.business.historicoerroenvio.vo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;

/**
 * Visão de cada item do lote do arquivo xml enviado para o eSocial
 * 
 */
public class EventoErroEnvioVO
{

    /**
     * Identificador do item do lote
     */
    private UUID idLoteItem;
    
    /**
     * Tipo do envio
     */
    private TipoEnvio tipoEnvio;
    
    /**
     * Data de envio
     */
    private Date dataEnvio;

    /**
     * Identificador do arquivo xml gerado
     */
    private String idXml;

    /**
     * Identificador do arquivo relacionado com o item do lote
     */
    private UUID idArquivo;

    /**
     * Identificador do registro relacionado com o item do lote
     */
    private BigInteger idRegistro;

    /**
     * Informação complementar do registro identificação
     */
    private String infoComplementar;

    /**
     * Todos os eventos devem vir recolhidos ao pesquisar
     */
    private boolean expandir = false;

    /**
     * Identifica se existe o XML de retorno para download
     */
    private boolean exibirBotaoDownload;

    /**
     * Seta as informações do item lote pesquisado
     * 
     * @param loteItem - dados do item do lote do XML para o esocial
     * @param infoComplementar - usada nos eventos que não sejam S-1200, S-1202, S-1207 e S-1210, para estes é usado o período de apuração
     */
    public EventoErroEnvioVO(LoteItemModel loteItem, String infoComplementar)
    {
        if (loteItem == null)
        {
            return;
        }

        this.idLoteItem = loteItem.getIdLoteItem();
        this.tipoEnvio = loteItem.getTipoEnvio();
        this.dataEnvio = loteItem.getDataCriacao();
        this.idXml = loteItem.getIdentificacaoArquivo();
        this.idArquivo = loteItem.getIdArquivo();
        this.idRegistro = loteItem.getIdRegistro();

        if (loteItem.getXmlRetorno() == null)
        {
            this.exibirBotaoDownload = false;
        }
        else
        {
            this.exibirBotaoDownload = true;
        }

        switch (loteItem.getArquivo())
        {
            case S_1200:
            case S_1202:
            case S_1207:
            case S_1210:
                this.infoComplementar = ComunsEsocial.formatarPeriodo(loteItem.getPeriodoApuracao());
                break;
            default:
                this.infoComplementar = infoComplementar;
        }
    }

    public UUID getIdLoteItem()
    {
        return idLoteItem;
    }

    public TipoEnvio getTipoEnvio()
    {
        return tipoEnvio;
    }

    public Date getDataEnvio()
    {
        return dataEnvio;
    }

    public String getIdXml()
    {
        return idXml;
    }

    public UUID getIdArquivo()
    {
        return idArquivo;
    }

    public BigInteger getIdRegistro()
    {
        return idRegistro;
    }

    public String getInfoComplementar()
    {
        return infoComplementar;
    }

    public boolean isExpandir()
    {
        return expandir;
    }

    public boolean isExibirBotaoDownload()
    {
        return exibirBotaoDownload;
    }

    public void setIdLoteItem(final UUID idLoteItem)
    {
        this.idLoteItem = idLoteItem;
    }

    public void setTipoEnvio(final TipoEnvio tipoEnvio)
    {
        this.tipoEnvio = tipoEnvio;
    }

    public void setDataEnvio(final Date dataEnvio)
    {
        this.dataEnvio = dataEnvio;
    }

    public void setIdXml(final String idXml)
    {
        this.idXml = idXml;
    }

    public void setIdArquivo(final UUID idArquivo)
    {
        this.idArquivo = idArquivo;
    }

    public void setIdRegistro(final BigInteger idRegistro)
    {
        this.idRegistro = idRegistro;
    }

    public void setInfoComplementar(final String infoComplementar)
    {
        this.infoComplementar = infoComplementar;
    }

    public void setExpandir(final boolean expandir)
    {
        this.expandir = expandir;
    }

    public void setExibirBotaoDownload(final boolean exibirBotaoDownload)
    {
        this.exibirBotaoDownload = exibirBotaoDownload;
    }
    
    public EventoErroEnvioVO()
    {
    }
}
