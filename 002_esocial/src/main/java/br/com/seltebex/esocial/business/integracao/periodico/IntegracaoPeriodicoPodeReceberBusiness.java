/*
 * Checks whether an incoming eSocial event for a worker or beneficiary is blocked from
 * integration. Each public overload picks the event type, the CPF and, for periodic events, the
 * perApur period out of its DTO, then calls the shared private check. That check looks for a
 * pending exclusion first and then for a lot item still in processing, and stops at the first one
 * that gives a warning or error. Each layer adds its results into a fresh EsMensagens; an empty
 * result means the event can be received. Every query runs on the caller's Conexao.
 */
package br.com.seltebex.esocial.business.integracao.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.desligamento.dto.IntegracaoDesligamentoDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.EvtRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IntegracaoRemuneracaoRppsDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.EvtBenPrRPDTO;
import br.com.seltebex.esocial.business.integracao.s1210.dto.EvtPgtosDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.business.integracao.termino.dto.IntegracaoTerminoDTO;
import br.com.seltebex.esocial.business.terminobeneficio.vo.edicao.TerminoBeneficioVO;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class IntegracaoPeriodicoPodeReceberBusiness {

    /**
     * S-1200 remuneration needs a single check, keyed by the worker's CPF and perApur. Because the
     * period is part of the key, only records for the same period can block it.
     */
    public static EsMensagens verificarSePeriodicoTemExclusaoNaoIntegrada(EvtRemunDTO dto, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial.S_1200, dto.getIdeTrabalhador().getCpfTrab(),dto.getIdeEvento().getPerApur(), idCliente, conexao)); //1200

        return esMensagens;
    }

    /**
     * Same single check as the S-1200 overload, here for S-1202, with the worker CPF read from
     * ideTrabalhador.
     */
    public static EsMensagens verificarSePeriodicoTemExclusaoNaoIntegrada(IntegracaoRemuneracaoRppsDTO dto, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial.S_1202, dto.getIdeTrabalhador().getCpfTrab(),dto.getIdeEvento().getPerApur(), idCliente, conexao));

        return esMensagens;
    }

    /**
     * S-1207 and S-1210 take the CPF from ideBenef rather than ideTrabalhador. The period is still
     * perApur.
     */
    public static EsMensagens verificarSePeriodicoTemExclusaoNaoIntegrada(EvtBenPrRPDTO dto, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial.S_1207, dto.getIdeBenef().getCpfBenef(),dto.getIdeEvento().getPerApur(), idCliente, conexao));

        return esMensagens;
    }

    public static EsMensagens verificarSePeriodicoTemExclusaoNaoIntegrada(EvtPgtosDTO dto, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial.S_1210, dto.getIdeBenef().getCpfBenef(),dto.getIdeEvento().getPerApur(), idCliente, conexao));

        return esMensagens;
    }

    /**
     * If the event itself carries an exclusion, no check is needed and empty messages are
     * returned. Otherwise S_2299_3_FASE is checked first, and the plain S_2299 only if that check
     * raised nothing. perApur is passed as null here, so the lookup is by CPF and client with no
     * period.
     */
    public static EsMensagens verificarSePeriodicoTemExclusaoNaoIntegrada(EvtDesligDTO dto, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        if(dto.getExclusao() != null) {
            return esMensagens;
        }

        esMensagens.adicionar(verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial.S_2299_3_FASE, dto.getIdeVinculo().getCpfTrab(),null, idCliente, conexao));

        // Skipping the second lookup once the first one flags the worker leaves a single blocking
        // message rather than two for the same CPF.
        if(esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        esMensagens.adicionar(verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial.S_2299, dto.getIdeVinculo().getCpfTrab(),null, idCliente, conexao));
        return esMensagens;
    }

    /**
     * Mirrors the S-2299 overload for S-2399, with the CPF read from ideTrabSemVinculo.
     */
    public static EsMensagens verificarSePeriodicoTemExclusaoNaoIntegrada(EvtTSVTerminoDTO dto, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        if(dto.getExclusao() != null) {
            return esMensagens;
        }

        esMensagens.adicionar(verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial.S_2399_3_FASE, dto.getIdeTrabSemVinculo().getCpfTrab(),null, idCliente, conexao));

        if(esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        esMensagens.adicionar(verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial.S_2399, dto.getIdeTrabSemVinculo().getCpfTrab(),null, idCliente, conexao));

        return esMensagens;
    }

    /**
     * Runs the same S-2299 sequence as the EvtDesligDTO overload, on a DTO that exposes the same
     * exclusao and ideVinculo accessors.
     */
    public static EsMensagens verificarSePeriodicoTemExclusaoNaoIntegrada(IntegracaoDesligamentoDTO dto, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        if(dto.getExclusao() != null) {
            return esMensagens;
        }

        esMensagens.adicionar(verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial.S_2299_3_FASE, dto.getIdeVinculo().getCpfTrab(),null, idCliente, conexao));

        if(esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        esMensagens.adicionar(verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial.S_2299, dto.getIdeVinculo().getCpfTrab(),null, idCliente, conexao));
        return esMensagens;
    }

    /**
     * Runs the same S-2399 sequence as the EvtTSVTerminoDTO overload, applied to
     * IntegracaoTerminoDTO.
     */
    public static EsMensagens verificarSePeriodicoTemExclusaoNaoIntegrada(IntegracaoTerminoDTO dto, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        if(dto.getExclusao() != null) {
            return esMensagens;
        }

        esMensagens.adicionar(verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial.S_2399_3_FASE, dto.getIdeTrabSemVinculo().getCpfTrab(),null, idCliente, conexao));

        if(esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        esMensagens.adicionar(verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial.S_2399, dto.getIdeTrabSemVinculo().getCpfTrab(),null, idCliente, conexao));

        return esMensagens;
    }

    /**
     * Unlike the other overloads, this one accepts a null DTO and returns empty messages for it.
     * It has no exclusion short-circuit and no 3_FASE step: just one S_2420 check by beneficiary
     * CPF, with no period.
     */
    public static EsMensagens verificarSePeriodicoTemExclusaoNaoIntegrada(TerminoBeneficioVO dto, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        if(dto == null) {
            return esMensagens;
        }

        esMensagens.adicionar(verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial.S_2420, dto.getIdeBeneficio().getCpfBenef(),null, idCliente, conexao));

        return esMensagens;
    }

    /**
     * Runs the two blocking checks in a fixed order: pending exclusion, then in-processing lot
     * items. When the first check produces a warning or error, the second query is never made, so
     * a caller sees at most one of the two errors.
     */
    private static EsMensagens verificarEventoTemExclusaoNaoIntegrada(ArquivoEsocial evento, String cpf, String perApur, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(verificarSeEventoTemPendenciaDeExclusao(evento, cpf, perApur, idCliente, conexao));
        if(esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        esMensagens.adicionar(verificarSeEventoEstaEmProcessamento(evento, cpf, perApur, idCliente, conexao));
        if(esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        return  esMensagens;
    }

    /**
     * Creates a new PendenciaPersistence on the shared connection for each call. A true result
     * adds one error telling the user to send the pending events before integrating.
     */
    private static EsMensagens verificarSeEventoTemPendenciaDeExclusao(ArquivoEsocial evento, String cpf, String perApur, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        PendenciaPersistence persistence = new PendenciaPersistence(conexao);
        if(persistence.verificarSeExistePendenciaDeExclusao(evento, cpf, perApur, idCliente)) {
            esMensagens.adicionarNovoErro("Existe pendência de exclusão a ser enviado ao GOV. Acesse o eSocial Folhamax e envie os eventos pendentes");
        }

        return  esMensagens;
    }

    /**
     * Queries lot items with the same event, CPF, period and client. A true result adds an error
     * saying the event is waiting on the government, so integration has to be retried later.
     */
    private static EsMensagens verificarSeEventoEstaEmProcessamento(ArquivoEsocial evento, String cpf, String perApur, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        LoteItemPersistence persistence = new LoteItemPersistence(conexao);
        if(persistence.verificarSeEventoEstaEmProcessamento(evento, cpf, perApur, idCliente)) {
            esMensagens.adicionarNovoErro("Evento aguardando processamento do GOV. Aguarde a resposta do GOV e tente integrar novamente");
        }

        return  esMensagens;
    }
}
