/*
 * Receives an S-1210 payment event from an integration client, checks it in stages and, when every
 * check passes, stores it as a payment inside one database transaction. receber drives the path:
 * header check, key-field check, pending-exclusion check, then loads the beneficiary's dependents,
 * the matching remunerations and their periods so that S1210Validador can compare the event with
 * stored data. Every stage adds to one EsMensagens. Most stages end the call on a warning or
 * error, but the exclusion check ends it only on an error. The private helpers only read through
 * the shared Conexao, and only receber writes.
 */
package br.com.seltebex.esocial.business.integracao.s1210;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.periodico.IntegracaoPeriodicoPodeReceberBusiness;
import br.com.seltebex.esocial.business.periodico.PagamentoBusiness;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.s1210.validador.S1210Validador;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.types.TipoPagamentoTerceiraFaseType;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.esocial.persistence.s1210.S1210Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IntegracaoS1210Business {

    /**
     * Suffixes appended to an event option name to build the keys of the period map passed to the
     * validator.
     */
    public static final String ANUAL = "ANUAL";
    public static final String MENSAL = "MENSAL";

    /**
     * Essa função retornará a mensagem se a operação teve sucesso ou não.
     * Em caso de erro reportar na mensagem o campo e o problema do mesmo.
     *
     * @param formulario
     * @return IntegracaoResposta
     */
    public IntegracaoResposta receber(final IntegracaoS1210Formulario formulario) {
        final EsMensagens esMensagens = new EsMensagens();
        // The client id from the access key scopes every lookup and the response, and it is
        // computed before the connection opens so every return path has it.
        final UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

        // Every return below builds its IntegracaoResposta inside this block while the connection
        // is still open, and the resource is closed only after the response exists.
        try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
            esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
            if (esMensagens.contemAvisoOuErro()) return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1210, conexao, idCliente);

            // This must run before the code below reads cpfBenef, perApur and infoPgto, because
            // those reads go through ideBenef and ideEvento and parse the period.
            esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
            if (esMensagens.contemAvisoOuErro()) return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1210, conexao, idCliente);

            esMensagens.adicionar(IntegracaoPeriodicoPodeReceberBusiness.verificarSePeriodicoTemExclusaoNaoIntegrada(
                    formulario.getEvtPgtos(), idCliente, conexao));
            // Only an error stops the flow here; a warning from the exclusion check stays in
            // esMensagens and the call goes on.
            if (esMensagens.contemErro()) return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1210, conexao, idCliente);

            final S1210Persistence persistence = new S1210Persistence(conexao);

            final String cpfBenef = formulario.getEvtPgtos().getIdeBenef().getCpfBenef();
            final String cnpjEmpregador = formulario.getCnpjEmpregador();
            // Hyphens are stripped, so a value in the form YYYY-MM becomes the six-digit integer
            // YYYYMM. A non-numeric value was already refused by verificarCamposChavePrenchidos.
            final Integer perApur = Integer.parseInt(formulario.getEvtPgtos().getIdeEvento().getPerApur().replace("-", ""));
            // Either null, when no current person exists for the CPF, or the list of dependents
            // with a filled CPF; the validator receives whichever comes back.
            final List<DependenteModel> dependentes = buscarDependentesDaPessoaVigente(cpfBenef, idCliente, conexao);
            // Matched by beneficiary CPF, employer CNPJ and the reference periods parsed from each
            // infoPgto perRef, which the key-field check guarantees is a non-empty list.
            final List<RemuneracaoModel> remuneracoes = persistence.buscarRemuneracoesPeloCpfEstabelecimentoPeriodoApuracao(cpfBenef,
                                                                                                                           cnpjEmpregador,
                                                                                                                           formulario.getPeriodosReferencias(),
                                                                                                                           idCliente);
            final Map<String, String> mapPeriodosEventos = buscarPeriodosDosEventosPeriodicos(remuneracoes);

            final S1210Validador validador = new S1210Validador(conexao);
            esMensagens.adicionar(validador.validar(formulario, remuneracoes, mapPeriodosEventos, dependentes));
            if (esMensagens.contemAvisoOuErro()) return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1210, conexao, idCliente);

            // The transaction opens only after all validation has passed, so a rejected event
            // writes nothing.
            conexao.beginTransaction();
            try {
                final PagamentoModel pagamento = new PagamentoModel();
                pagamento.setPeriodoApuracao(perApur);
                pagamento.setCpf(cpfBenef);
                pagamento.setNome(buscarNomePessoaVigente(cpfBenef, idCliente, conexao));
                pagamento.setEstabelecimento(buscarEstabelecimentoVigente(cnpjEmpregador, idCliente, conexao));
                pagamento.setNrInscEstabelecimento(cnpjEmpregador);

                final JsonEventoModel jsonModel = new JsonEventoModel();
                // Only evtPgtos is serialized, without the header or CNPJ, and String.getBytes
                // encodes it in the platform default charset.
                jsonModel.setJson(new Gson().toJson(formulario.getEvtPgtos()).getBytes());
                pagamento.setJson(jsonModel);

                // Any warning or error from the insert rolls the transaction back, so the payment
                // is committed only when the insert reports nothing.
                esMensagens.adicionar(PagamentoBusiness.inserir(pagamento, idCliente, conexao));
                if (esMensagens.contemAvisoOuErro()) {
                    conexao.rollbackTransaction();
                } else {
                    conexao.commitTransaction();
                }
            } catch (final Exception e) {
                // An exception from the name or establishment lookups, the serialization or the
                // insert also rolls back, and the error text ends with the exception's toString.
                conexao.rollbackTransaction();
                esMensagens.adicionarNovoErro("Erro ao gravar o evento S-1210 " + e);
            }

            // Reached after both commit and rollback; the response carries whatever messages were
            // gathered.
            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1210, conexao, idCliente);
        }
    }

    /**
     * Maps option name plus ANUAL or MENSAL to the period text. A period of four characters is
     * kept as is and marked ANUAL; any other goes through ComunsEsocial.formatarPeriodo and is
     * marked MENSAL unless the formatted text is four characters long. An empty list gives an
     * empty map, and when two remunerations give the same key the later one in the list overwrites
     * the earlier.
     */
    private Map<String, String> buscarPeriodosDosEventosPeriodicos(final List<RemuneracaoModel> remuneracoes) {
        final Map<String, String> mapPeriodosEventosPeriodicos = new HashMap<>();
        remuneracoes.forEach(remuneracao -> {
            final String periodoApuracao =
                    remuneracao.getPeriodoApuracao().toString().length() == 4 ? remuneracao.getPeriodoApuracao().toString()
                                                                              : ComunsEsocial.formatarPeriodo(remuneracao.getPeriodoApuracao());

            String auxiliar = MENSAL;
            if (periodoApuracao.length() == 4) {
                auxiliar = ANUAL;
            }
            // getOpcao turns the remuneration's event enum name into a
            // TipoPagamentoTerceiraFaseType, whose name is joined with the suffix; an option X
            // with a four-character period gives the key XANUAL.
            mapPeriodosEventosPeriodicos.put(TipoPagamentoTerceiraFaseType.getOpcao(remuneracao.getEvento().name())
                                                                          .name() + auxiliar, periodoApuracao);
        });

        return mapPeriodosEventosPeriodicos;
    }

    /**
     * Returns at once with a single error when the form, evtPgtos, ideBenef or ideEvento is null,
     * since every later check reads through them; otherwise all the remaining checks run, so
     * several errors can be reported together.
     */
    private static EsMensagens verificarCamposChavePrenchidos(final IntegracaoS1210Formulario formulario) {
        final EsMensagens esMensagens = new EsMensagens();

        if (formulario == null || formulario.getEvtPgtos() == null || formulario.getEvtPgtos().getIdeBenef()
                                                                                             == null || formulario.getEvtPgtos()
                                                                                                                  .getIdeEvento()
                                                                                  == null) {
            esMensagens.adicionarNovoErro("Formulário incompleto");
            return esMensagens;
        }

        if (!ValidadorUtils.preenchido(formulario.getCnpjEmpregador())) {
            esMensagens.adicionarNovoErro("CNPJ do Empregador não preenchido.");
        }
        if (!ValidadorUtils.preenchido(formulario.getEvtPgtos().getIdeBenef().getCpfBenef())) {
            esMensagens.adicionarNovoErro("Campos chave não preenchidos");
        }
        if (!ValidadorUtils.preenchido(formulario.getEvtPgtos().getIdeEvento().getPerApur())) {
            esMensagens.adicionarNovoErroNaoVazio("Periodo de apuração");
        } else if (!formulario.getEvtPgtos().getIdeEvento().getPerApur().replace("-", "").matches("\\d{1,9}")) {
            esMensagens.adicionarNovoErroValorInvalido("Periodo de apuração");
        }
        // An empty list is refused as well as a null one; receber relies on this when it derives
        // reference periods from each payment.
        if (formulario.getEvtPgtos().getIdeBenef().getInfoPgto() == null || formulario.getEvtPgtos().getIdeBenef().getInfoPgto().isEmpty()) {
            esMensagens.adicionarNovoErro("Informações dos pagamentos não preenchido.");
        }

        return esMensagens;
    }

    private String buscarNomePessoaVigente(final String cpf, final UUID idCliente, final Conexao conexao) {
        final PessoaPersistence persistence = new PessoaPersistence(conexao);
        return persistence.buscarNomePessoaVigente(cpf, idCliente);
    }

    private EstabelecimentoModel buscarEstabelecimentoVigente(final String rnInscricao, final UUID idCliente, final Conexao conexao) {
        final EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
        return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
    }

    /**
     * Returns null when no current person exists for the CPF or that person's dependent list is
     * null. Otherwise it returns a new list, possibly empty, of the dependents whose CPF is
     * filled, in stored order.
     */
    private List<DependenteModel> buscarDependentesDaPessoaVigente(final String cpf,
                                                                   final UUID idCliente,
                                                                   final Conexao conexao) {
        final PessoaPersistence persistence = new PessoaPersistence(conexao);
        final PessoaModel pessoa = persistence.buscarPessoaVigente(cpf, idCliente);

        if (pessoa != null && pessoa.getDependentes() != null) {
            final List<DependenteModel> dependentes = new ArrayList<>();
            for (final DependenteModel dependente : pessoa.getDependentes()) {
                if (ValidadorUtils.preenchido(dependente.getCpfDep())) {
                    dependentes.add(dependente);
                }
            }
            return dependentes;
        }
        return null;
    }

}
