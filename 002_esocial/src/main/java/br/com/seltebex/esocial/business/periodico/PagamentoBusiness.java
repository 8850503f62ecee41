/*
 * Inserts or updates a payment record with its event JSON for a client. `inserir` validates the
 * key fields and looks for a stored payment with the same CPF, establishment and period. If none
 * exists, it inserts the payment and links it to the closing, a grouping record and its
 * remunerations. If one exists and its grouping was already sent successfully under `S_1210`, the
 * change becomes a rectification; this is refused once a closing exists for the period. It is also
 * skipped when the JSON differs only in the dependent count. All reads and writes share the one
 * `Conexao` passed in.
 */
package br.com.seltebex.esocial.business.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1210.dto.EvtPgtosDTO;
import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoIRCRDTO;
import br.com.seltebex.esocial.business.lote.pendencia.terceirafase.PendenciaTerceiraFaseBusiness;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.types.CodigoReceitaIRType;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.periodico.FechamentoPersistence;
import br.com.seltebex.esocial.persistence.periodico.PagamentoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class PagamentoBusiness {

    /**
     * Se o pagamento não existe, é inserido
     * <p>
     * Se o pagamento já existe, é atualizado
     *
     * @param pagamento
     * @param idCliente
     * @param conexao
     * @return
     */
    public static EsMensagens inserir(PagamentoModel pagamento, UUID idCliente, Conexao conexao) throws Exception {

        EsMensagens esMensagens = new EsMensagens();

        // valida se campos chave estão preenchidos
        esMensagens.adicionar(PeriodicosUtils.validarCamposChavePreenchidos(pagamento));
        // Validation problems return before any lookup, so nothing is written to the database.
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        // busca pagamento pelo : cpf/estabelecimento/periodo de apuracao
        PagamentoPersistence persistence = new PagamentoPersistence(conexao);
        // The CPF, establishment and period, scoped to `idCliente`, form the lookup key: a hit
        // sends the call down the update path instead of the insert path.
        PagamentoModel pagamentoDoBanco = persistence.buscarPagamentoPeloCpfEstabelecimentoPeriodoApuracao(pagamento.getCpf(), pagamento.getNrInscEstabelecimento(), pagamento.getPeriodoApuracao(), idCliente);

        // se não possui um pagamento existente, será inserido um novo
        if (pagamentoDoBanco == null) {

            return inserirNovo(pagamento, persistence, idCliente, conexao);

        }

        // se já possui um pagamento existente, será atualizado
        else {

            return atualizar(pagamentoDoBanco, pagamento, persistence, idCliente, conexao);

        }
    }

    /**
     * Order matters here: the JSON row is inserted first so the payment references a persisted
     * row, and remunerations are linked only after the payment itself is stored.
     */
    private static EsMensagens inserirNovo(PagamentoModel pagamento, PagamentoPersistence persistence, UUID idCliente, Conexao conexao) throws Exception {

        EsMensagens esMensagens = new EsMensagens();

        // busca o fechamento, caso exista
        FechamentoModel fechamento = persistence.buscarFechamentoPeloEstabelecimentoPeriodoApuracao(pagamento.getNrInscEstabelecimento(), pagamento.getPeriodoApuracao(), idCliente);
        // The closing may be null when the period is still open; the payment is then stored
        // without a closing link.
        pagamento.setFechamento(fechamento);

        // seta o cliente nos objetos filhos
        pagamento.getJson().setIdCliente(idCliente);
        pagamento.setIdCliente(idCliente);

        // insere o json do pagamento
        pagamento.setJson(conexao.inserir(pagamento.getJson()));

        // insere um agrupador e o vincula ao pagamento inserido
        pagamento.setAgrupador(PeriodicoAgrupadorBusiness.inserir(pagamento, idCliente, conexao));

        // insere o pagamento
        pagamento = conexao.inserir(pagamento);

        // atualiza as remuneracoes (as vinculando ao pagamento)
        atualizarRemuneracoes(pagamento, persistence, idCliente, conexao);

        esMensagens.adicionarNovoSucesso("Pagamento inserido com sucesso");

        return esMensagens;

    }

    /**
     * @param pagamentoDoBanco
     * @param pagamento
     * @throws Exception
     */
    private static EsMensagens atualizar(PagamentoModel pagamentoDoBanco, PagamentoModel pagamento, PagamentoPersistence persistence, UUID idCliente, Conexao conexao) throws Exception {
        // Whether the payment was sent is decided by the grouping id under `S_1210`, not by the
        // payment id, so the stored payment must already have a grouping.
        EsMensagens esMensagens = new EsMensagens();
        // verifica se pagamento já foi enviado
        if (verificarSePagamentoJaEnviadoComSucesso(pagamentoDoBanco, conexao)) {

            // se pagamento já foi enviado, é inserida uma retificação
            esMensagens.adicionar(inserirRetificacao(pagamentoDoBanco, pagamento, conexao));
            // The rectification path returns its own messages and does not re-link remunerations
            // or refresh the closing link.
            return esMensagens;

        }

        // busca o fechamento, caso exista
        FechamentoModel fechamento = persistence.buscarFechamentoPeloEstabelecimentoPeriodoApuracao(pagamento.getNrInscEstabelecimento(), pagamento.getPeriodoApuracao(), idCliente);
        // The closing is looked up again on every update, so the link follows the current state of
        // the period and can become null.
        pagamentoDoBanco.setFechamento(fechamento);
        // atualiza o json do pagamento
        pagamentoDoBanco.getJson().setJson(pagamento.getJson().getJson());
        // The stored JSON row is updated in place with the incoming payload, keeping its identity;
        // the returned entity replaces the reference held by the payment.
        pagamentoDoBanco.setJson(conexao.atualizar(pagamentoDoBanco.getJson()));

        // atualiza o pagamento
        pagamentoDoBanco = conexao.atualizar(pagamentoDoBanco);

        // atualiza as remuneracoes (as vinculando ao pagamento)
        atualizarRemuneracoes(pagamentoDoBanco, persistence, idCliente, conexao);

        esMensagens.adicionarNovoSucesso("Pagamento atualizado com sucesso");

        return esMensagens;
    }

    /**
     * @param pagamentoDoBanco
     * @param pagamento
     * @param conexao
     * @throws Exception
     */
    private static EsMensagens inserirRetificacao(PagamentoModel pagamentoDoBanco, PagamentoModel pagamento, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();

        // The stored record's establishment, period and client decide whether the period is
        // closed; any closing found blocks the rectification.
        if (verificarPeriodoEstaFechado(pagamentoDoBanco.getNrInscEstabelecimento(), pagamentoDoBanco.getPeriodoApuracao(), pagamentoDoBanco.getIdCliente(), conexao)) {

            // com o período já fechado, o pagamento não pode ser retificado
            esMensagens.adicionarNovoErro("Periódico Fechado");
            return esMensagens;
        }

        // Dependent history from the stored JSON is merged into the incoming one first, so that an
        // incoming payload without that history can still compare as equal.
        pagamento.getJson().setJson(tratarHistoricoDependentesImpstoRenda(pagamentoDoBanco.getJson().getJson(), pagamento.getJson().getJson()));

        // Payloads that differ only in `qtdeDepIRRF` count as equal, and no rectification is
        // recorded.
        if (verificarPagamentosSaoIguais(pagamentoDoBanco.getJson().getJson(), pagamento.getJson().getJson())) {
            esMensagens.adicionarNovoSucesso("Retificação não inserida, não há alteração no json");
            return esMensagens;
        }

        /*----------------- Preparação do pagamento para retificação -----------------*/

        // ----------- via de regra , a retificação substitui o próprio pagamento  -----------

        // atualiza o json do pagamento
        pagamentoDoBanco.getJson().setJson(pagamento.getJson().getJson());
        // The merged JSON overwrites the stored payment's JSON, and the pending send item of the
        // existing grouping is then rectified.
        pagamentoDoBanco.setJson(conexao.atualizar(pagamentoDoBanco.getJson()));

        // é retificado o PENDENTE
        PendenciaTerceiraFaseBusiness.retificarPendenciaEnvio(conexao, pagamentoDoBanco.getAgrupador(), PeriodicosUtils.descricaoPendencia(pagamentoDoBanco));
        esMensagens.adicionarNovoSucesso("Pagamento retificada");
        return esMensagens;
    }

    // verifica se a retificação é apenas da quantidade de dependentes
    // neste caso, o pagamento é "igual"
    private static boolean verificarPagamentosSaoIguais(byte[] jsonBanco, byte[] jsonIntegracao) {
        // Both byte arrays are decoded with the same default charset and normalised the same way,
        // so the comparison is not skewed by how they were read.
        EvtPgtosDTO dtoBanco = new Gson().fromJson(new String(jsonBanco), EvtPgtosDTO.class);
        dtoBanco.limparListasComObjetosNulos();

        EvtPgtosDTO dtoIntegracao = new Gson().fromJson(new String(jsonIntegracao), EvtPgtosDTO.class);
        dtoIntegracao.limparListasComObjetosNulos();

        // Zeroing both counts makes them irrelevant. For example, stored 2 and incoming 3 with
        // everything else identical produce equal bytes and return true.
        dtoBanco.getIdeBenef().setQtdeDepIRRF(0);
        dtoIntegracao.getIdeBenef().setQtdeDepIRRF(0);

        byte[] jsonBancoSemQtd = new Gson().toJson(dtoBanco).getBytes();
        byte[] jsonIntegracaoSemQtd = new Gson().toJson(dtoIntegracao).getBytes();

        // Both DTOs are serialised by Gson from the same class, so field order matches; list order
        // still matters, and reordered entries count as different.
        return Arrays.equals(jsonBancoSemQtd, jsonIntegracaoSemQtd);
    }

    /**
     * Returns the incoming JSON, possibly enriched with the stored deduction data, and
     * re-serialised in every case.
     */
    private static byte[] tratarHistoricoDependentesImpstoRenda(byte[] jsonBanco, byte[] jsonIntegracao) {
        EvtPgtosDTO dtoBanco = new Gson().fromJson(new String(jsonBanco), EvtPgtosDTO.class);
        dtoBanco.limparListasComObjetosNulos();

        EvtPgtosDTO dtoIntegracao = new Gson().fromJson(new String(jsonIntegracao), EvtPgtosDTO.class);
        dtoIntegracao.limparListasComObjetosNulos();

        // Enrichment happens only when both sides declare the same `qtdeDepIRRF`; otherwise the
        // incoming payload is returned as is.
        if (dtoBanco.getIdeBenef().getQtdeDepIRRF() == dtoIntegracao.getIdeBenef().getQtdeDepIRRF()) {

            // If the incoming `dedDepen` list under `COD_056107` already holds as many entries as
            // the declared count, nothing is copied. For example, count 2 with two entries returns
            // the incoming payload unchanged.
            if (retornarTotalDependnetes(dtoIntegracao) == dtoIntegracao.getIdeBenef().getQtdeDepIRRF()) {
                return new Gson().toJson(dtoIntegracao).getBytes();
            }

            // An incoming payload with no `infoIRComplem` takes the whole stored block.
            if (dtoIntegracao.getIdeBenef().getInfoIRComplem() == null) {
                dtoIntegracao.getIdeBenef().setInfoIRComplem(dtoBanco.getIdeBenef().getInfoIRComplem());
                return new Gson().toJson(dtoIntegracao).getBytes();
            }

            // When the stored side has nothing to contribute, the incoming payload is kept.
            if (dtoBanco.getIdeBenef().getInfoIRComplem() == null || dtoBanco.getIdeBenef().getInfoIRComplem().getInfoIRCR() == null) {
                return new Gson().toJson(dtoIntegracao).getBytes();
            }

            // A missing `infoIRCR` list is replaced by the stored list as a whole.
            if (dtoIntegracao.getIdeBenef().getInfoIRComplem().getInfoIRCR() == null) {
                dtoIntegracao.getIdeBenef().getInfoIRComplem().setInfoIRCR(dtoBanco.getIdeBenef().getInfoIRComplem().getInfoIRCR());
                return new Gson().toJson(dtoIntegracao).getBytes();
            }

            // Both `infoIRCR` lists are non-null by this point, which `retornarInfoIrCr` relies
            // on.
            InfoIRCRDTO infoIRCR_Banco = retornarInfoIrCr(dtoBanco);
            InfoIRCRDTO infoIRCR_Integracao = retornarInfoIrCr(dtoIntegracao);

            if (infoIRCR_Banco == null) {
                return new Gson().toJson(dtoIntegracao).getBytes();
            }

            // If the incoming list lacks a `COD_056107` entry, the stored entry is appended to it,
            // mutating the incoming DTO before it is serialised.
            if (infoIRCR_Integracao == null) {
                dtoIntegracao.getIdeBenef().getInfoIRComplem().getInfoIRCR().add(infoIRCR_Banco);
                return new Gson().toJson(dtoIntegracao).getBytes();
            }

            // When both sides have the entry, the stored `dedDepen` list replaces the incoming
            // one.
            infoIRCR_Integracao.setDedDepen(infoIRCR_Banco.getDedDepen());
        }

        return new Gson().toJson(dtoIntegracao).getBytes();
    }

    /**
     * Returns the first `COD_056107` entry, or null if there is none; it does not check
     * `infoIRComplem` or its list for null.
     */
    private static InfoIRCRDTO retornarInfoIrCr(EvtPgtosDTO dto) {
        for (InfoIRCRDTO infoIRCR : dto.getIdeBenef().getInfoIRComplem().getInfoIRCR()) {

            if (CodigoReceitaIRType.COD_056107.equals(infoIRCR.getTpCR())) {
                return infoIRCR;
            }
        }

        return null;
    }

    /**
     * Counts the `dedDepen` entries of the first `COD_056107` entry that has a non-null list. It
     * yields 0 when the block, the list or such an entry is missing.
     */
    private static Integer retornarTotalDependnetes(EvtPgtosDTO dtoIntegracao) {
        if (dtoIntegracao.getIdeBenef().getInfoIRComplem() == null) {
            return Integer.valueOf(0);
        }

        if (dtoIntegracao.getIdeBenef().getInfoIRComplem().getInfoIRCR() == null) {
            return Integer.valueOf(0);
        }

        for (InfoIRCRDTO infoIRCR : dtoIntegracao.getIdeBenef().getInfoIRComplem().getInfoIRCR()) {
            if (CodigoReceitaIRType.COD_056107.equals(infoIRCR.getTpCR()) && infoIRCR.getDedDepen() != null) {
                return Integer.valueOf(infoIRCR.getDedDepen().size());
            }
        }

        return Integer.valueOf(0);
    }

    /**
     * A period counts as closed as soon as any closing exists for that establishment, period and
     * client.
     */
    private static boolean verificarPeriodoEstaFechado(String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
        FechamentoPersistence persistence = new FechamentoPersistence(conexao);
        FechamentoModel fechamento = persistence.buscarFechamentoPeloEstabelecimentoPeriodoApuracao(nrInscEstabelecimento, periodoApuracao, idCliente);

        if (fechamento != null) {
            return true;
        }
        return false;
    }

    /**
     * Every remuneration with the same CPF, establishment and period is pointed at this payment
     * and updated one by one; a null or empty result changes nothing.
     */
    private static void atualizarRemuneracoes(PagamentoModel pagamento, PagamentoPersistence persistence, UUID idCliente, Conexao conexao) {
        List<RemuneracaoModel> remuneraçoes = persistence.buscarRemuneracoesPeloCpfEstabelecimentoPeriodoApuracao(pagamento.getCpf(), pagamento.getNrInscEstabelecimento(), pagamento.getPeriodoApuracao(), idCliente);
        if (remuneraçoes != null && !remuneraçoes.isEmpty()) {

            for (RemuneracaoModel remuneracao : remuneraçoes) {

                remuneracao.setPagamento(pagamento);
                conexao.atualizar(remuneracao);
            }
        }
    }

    /**
     * Verifica se o pagamento já foi enviado com sucesso ao Esocial
     *
     * @param pagamento
     * @param conexao
     * @return
     */
    private static boolean verificarSePagamentoJaEnviadoComSucesso(PagamentoModel pagamento, Conexao conexao) {

        // Looks up the lot items by grouping id and event `S_1210`, so a payment with no grouping
        // fails here.
        LoteItemPersistence persistence = new LoteItemPersistence(conexao);
        return persistence.registroJaEnviadoComSuesso(pagamento.getAgrupador().getIdPeriodicoAgrupador(), ArquivoEsocial.S_1210);

    }
}
