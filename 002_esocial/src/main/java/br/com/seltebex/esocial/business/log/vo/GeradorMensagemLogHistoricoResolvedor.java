/*
 * Maps an eSocial event type to the class that builds its history-log notice, and creates a new
 * instance of that class on every call. buscarGerador picks the class from the enum value, and
 * instanciarGerador then calls its no-argument constructor by reflection. Each mapped class must
 * therefore keep a no-argument constructor that can be reached from here.
 */
package br.com.seltebex.esocial.business.log.vo;

import br.com.seltebex.esocial.business.log.vo.gerador.GeradorMensagemLogHistoricoS2200;
import br.com.seltebex.esocial.business.log.vo.gerador.GeradorMensagemLogHistoricoS2300;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.utils.ExcecaoDeNegocio;

import java.lang.reflect.Constructor;

/**
 * Classe para resolver/selecionar qual gerador de mensagem do log historico será chamado,
 * para cada tipo de evento
 */
public class GeradorMensagemLogHistoricoResolvedor implements IGeradorMensagemLogHistoricoFactory {


    @Override
    public IGeradorMensagemLogHistorico instanciarGerador(final ArquivoEsocial evento) {
        // An unmapped event fails inside buscarGerador with ExcecaoDeNegocio, before any
        // reflection is tried.
        final Class<? extends IGeradorMensagemLogHistorico> classe = buscarGerador(evento);
        Constructor<? extends IGeradorMensagemLogHistorico> construtor;
        try {
            construtor= classe.getDeclaredConstructor();
            return construtor.newInstance();
        } catch (final Exception e) {
            // Any reflection failure is rethrown as a RuntimeException naming the class, for
            // example a missing constructor, an inaccessible one, or a constructor that throws.
            throw new RuntimeException("Erro ao tentar acessar o construtor sem parametros na classe: "+classe.getName());
        }
    }

    private static Class<? extends IGeradorMensagemLogHistorico> buscarGerador(final ArquivoEsocial evento) {
        // A null evento throws NullPointerException at the switch, as the language does for a
        // switch on a null enum.
        switch (evento) {
            case S_2200:
                return GeradorMensagemLogHistoricoS2200.class;
            case S_2300:
                return GeradorMensagemLogHistoricoS2300.class;
            default:
                // Only S_2200 and S_2300 reach a generator. Supporting another event means adding
                // a case here and a class that implements IGeradorMensagemLogHistorico.
                throw new ExcecaoDeNegocio("Não existe gerador de mensagem de log de envento implementado para este evento: "+evento.getArquivo());
        }
    }

}
