package br.com.seltebex.esocial.business.historicoerroenvio;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.historicoerroenvio.vo.EventoErroEnvioAgrupadoDescricaoVO;
import br.com.seltebex.esocial.business.historicoerroenvio.vo.EventoErroEnvioAgrupadoEventoVO;
import br.com.seltebex.esocial.business.historicoerroenvio.vo.EventoErroEnvioAgrupadoIdentificadorVO;
import br.com.seltebex.esocial.business.historicoerroenvio.vo.EventoErroEnvioVO;
import br.com.seltebex.esocial.business.informacaocomplementarEvento.InformacaoComplementarEvento;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.persistence.historicoerroenvio.HistoricoErroEnvioPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.model.Arquivo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 *  <b>HistoricoErroEnvioBusiness</b> - Classe de business do histórico de erros de envio (ligação com o front-end)
 *
 */
public class HistoricoErroEnvioBusiness
{

    /**
     * Dados da requisição
     */
    private EsocialSessaoJwt sessaoJwt;


    public HistoricoErroEnvioBusiness( EsocialSessaoJwt sessaoJwt )
    {
        this.sessaoJwt = sessaoJwt;
    }


    /**
     * Carrega a lista de eventos com erro
     * 
     * @return <b>List<OpcaoParaSelect></b> - lista de eventos
     */
    public List<OpcaoParaSelect> carregarListaEventosComErro()
    {
        // Inicia uma conexão
        try (Conexao conexao = new Conexao(sessaoJwt))
        {
            // Carrega a lista de eventos com erro
            List<ArquivoEsocial> lista = new HistoricoErroEnvioPersistence(conexao).buscarEventosComErro(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));
            if (lista == null || lista.isEmpty())
            {
                return null;
            }

            List<OpcaoParaSelect> retorno = new ArrayList<>();
            for (ArquivoEsocial opcao : lista)
            {
                retorno.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
            }

            return retorno;
        }
    }

    /**
     * Carrega a lista de xml com erro agrupados por evento/descrição/identificador
     * após aplicação do filtro
     * 
     * @param formulario - obgejto fomulário preenchido
     * @return <b>List<EventoErroEnvioAgrupadoEventoVO></b> - lista de de eventos agrupados
     */
    public List<EventoErroEnvioAgrupadoEventoVO> carregarListaXmlsComErro(HistoricoErroEnvioFormularioPesquisa formulario)
    {
        // Inicia uma conexão
        try (Conexao conexao = new Conexao(sessaoJwt))
        {
            // Carrega a lista de xmls com erro
            List<LoteItemModel> lista = new HistoricoErroEnvioPersistence(conexao).buscarXmlsComErro(formulario.getEvento(), formulario.getDescricao(), sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));
            if (lista == null || lista.isEmpty())
            {
                return null;
            }

            // Faz o agrupamento evento/descrição/identificador
            Map<ArquivoEsocial, Map<String, Map<String, List<EventoErroEnvioVO>>>> map = new HashMap<>();
            for (LoteItemModel loteItem : lista)
            {
                if (!map.containsKey(loteItem.getArquivo()))
                {
                    map.put(loteItem.getArquivo(), new HashMap<>());
                }
                if (!map.get(loteItem.getArquivo()).containsKey(loteItem.getDescricao()))
                {
                    map.get(loteItem.getArquivo()).put(loteItem.getDescricao(), new HashMap<>());
                }

                String identificador;
                if (loteItem.getIdArquivo() != null)
                {
                    // Se o item tiver o ID do arquivo, ele será usado como chave
                    identificador = loteItem.getIdArquivo().toString();
                }
                else if (loteItem.getIdRegistro() != null)
                {
                    // Caso o ID do arquivo não exista será usado o do registro
                    identificador = loteItem.getIdRegistro().toString();
                }
                else
                {
                    // Caso não tenha nenhum dos identificadores, todos os com 'identificador' em branco serão agrupados
                    identificador = "";
                }
                // Concatena o identidicador com o tipo de envio
                identificador += " - " + loteItem.getTipoEnvio().name();

                if (!map.get(loteItem.getArquivo()).get(loteItem.getDescricao()).containsKey(identificador))
                {
                    map.get(loteItem.getArquivo()).get(loteItem.getDescricao()).put(identificador, new ArrayList<>());
                }

                map.get(loteItem.getArquivo()).get(loteItem.getDescricao()).get(identificador).add(new EventoErroEnvioVO(loteItem, InformacaoComplementarEvento.carregarInfoComplementar(loteItem.getArquivo(), loteItem.getIdArquivo(), loteItem.getIdRegistro(), conexao)));
            }
            
            List<EventoErroEnvioAgrupadoEventoVO> retorno = new ArrayList<>();
            
            // Ordena os eventos pela ordem de declaração no enum
            List<ArquivoEsocial> listaOrdenadaEvento = new ArrayList<>(map.keySet());
            Collections.sort(listaOrdenadaEvento, (ArquivoEsocial evento1, ArquivoEsocial evento2) -> {
                return Integer.compare(evento1.ordinal(), evento2.ordinal());
            });
            
            // Agrupa os registros deacordo com a hierarquia : eventos / descrições / identificadores / xmlsComErro
            for (ArquivoEsocial evento : listaOrdenadaEvento)
            {
                EventoErroEnvioAgrupadoEventoVO agrupadorEvento = new EventoErroEnvioAgrupadoEventoVO();
                agrupadorEvento.setEvento(evento.getDescricao());
                
                // Ordena os agrupamentos das descrições em ordem alfabético
                List<String> listaOrdenadaDescricao = new ArrayList<>(map.get(evento).keySet());
                Collections.sort(listaOrdenadaDescricao);
                
                for (String descricao : listaOrdenadaDescricao)
                {
                    EventoErroEnvioAgrupadoDescricaoVO agrupadorDescricao = new EventoErroEnvioAgrupadoDescricaoVO();
                    agrupadorDescricao.setDescricao(descricao);
                    
                    // Ordena os agrupamentos dos identificadores em ordem alfabético
                    List<String> listaOrdenadaChave = new ArrayList<>(map.get(evento).get(descricao).keySet());
                    Collections.sort(listaOrdenadaChave);
                    
                    for (String chave : listaOrdenadaChave)
                    {
                        EventoErroEnvioAgrupadoIdentificadorVO agrupadorChave = new EventoErroEnvioAgrupadoIdentificadorVO();
                        agrupadorChave.setChave(chave);
                        agrupadorChave.setXmls(map.get(evento).get(descricao).get(chave));
                        
                        agrupadorDescricao.getXmls().add(agrupadorChave);
                    }
                    
                    agrupadorEvento.getXmls().add(agrupadorDescricao);
                }
                
                // Salva o agrupamento na mesma ordem de evento
                retorno.add(agrupadorEvento);
            }

            return retorno;
        }
    }

    /**
     * Gera o arquivo com o XML de retorno do item do lote selecionado
     * 
     * @param idLoteItem - registro selecionado
     * @return <b>Arquivo</b> - arquivo a agroado para download pelo usuário 
     */
    public Arquivo downloadArquivoXmlRetorno(UUID idLoteItem)
    {
        // Inicia uma conexão
        try (Conexao conexao = new Conexao(sessaoJwt))
        {
            // Carrega o registro selecionado
            LoteItemModel loteItem = conexao.buscar(LoteItemModel.class, idLoteItem);
            
            if(loteItem == null || !Objects.equals(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL), loteItem.getLote().getIdCliente()))
            {
                // Se o registro selecionado não existe ou é de outro cliente retorna nulo
                return null;
            }
            
            // Busca o XML de retorno
            String xmlRetono = loteItem.getXmlRetornoStr();
            if(xmlRetono == null || xmlRetono.isBlank())
            {
                return null;
            }
            
            return new Arquivo(loteItem.getIdentificacaoArquivo() + ".xml", xmlRetono.getBytes(StandardCharsets.UTF_8));
        }
    }
}
