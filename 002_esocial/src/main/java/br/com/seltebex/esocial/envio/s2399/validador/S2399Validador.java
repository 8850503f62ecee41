/*
 * Validates an S-2399 termination event before it is sent, and checks whether a stored termination
 * blocks a new event. The constructor loads reference tables, the client's CNPJs and its current
 * tax classification once. Each validar call reuses them, handing them to
 * S2399InfoTSVTerminoValidador before running the leave and assignment conflict checks. The static
 * check looks up a stored termination, or else the current contract, and compares its date through
 * validarDatasNoTerminoDoBanco. Every path returns an EsMensagens that callers inspect for
 * warnings or errors.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.afastamento.validador.AfastamentoValidador;
import br.com.seltebex.esocial.envio.cessao.validador.CessaoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela01.Tabela01Model;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela01Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela37Persistence;
import br.com.seltebex.esocial.persistence.termino.TerminoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class S2399Validador {

    private UUID idCliente;
    private Conexao conexao;
    /**
     * Tabela01 records converted to strings by ValidadorUtils.converte, passed on to the info
     * validator.
     */
    private List<String> tabela01;
    /**
     * Holds the configured employer CNPJ first, when it is not blank, then every establishment
     * CNPJ of the client. It may be empty, and duplicates are kept.
     */
    private List<String> cnpjsClienteEstabelecimentos;
    private String classTrib;
    private List<Tabela37Model> tabela37;

    /**
     * All lookups run here on the given connection, so later database changes are not seen by this
     * instance.
     */
    public S2399Validador(final UUID idCliente, final Conexao conexao) {
        this.idCliente = idCliente;
        this.conexao = conexao;

        this.tabela01 = ValidadorUtils.converte(Tabela01Model.class, new Tabela01Persistence(this.conexao).buscarRegistros());
        this.tabela37 = new Tabela37Persistence(this.conexao).buscarRegistros();

        this.cnpjsClienteEstabelecimentos = new ArrayList<>();
        final String cnpjEmpregador = new ConfiguracaoDAO(this.conexao).buscarCnpjConfiguracao(this.idCliente);
        if (cnpjEmpregador != null && !cnpjEmpregador.isBlank()) {
            this.cnpjsClienteEstabelecimentos.add(cnpjEmpregador);
        }

        final List<String> cnpjsEstabelecimentos = new EstabelecimentoDAO(this.conexao).buscarCnpjEstabelecimento(idCliente);
        if (cnpjsEstabelecimentos != null && !cnpjsEstabelecimentos.isEmpty()) {
            this.cnpjsClienteEstabelecimentos.addAll(cnpjsEstabelecimentos);
        }
        this.classTrib = new EmpregadorPersistence(this.conexao).buscarClassificacaoTributariaVigente(this.idCliente);
    }

    /**
     * Stages run in a fixed order and each returns as soon as it leaves a warning or error. A
     * problem in the termination data therefore hides any leave or assignment conflict. The CPF
     * for the conflict checks is read from dto.getIdeTrabSemVinculo().
     */
    public EsMensagens validar(final EvtTSVTerminoDTO dto, final ContratoTrabalhadorSemVinculoModel contratoModel, final Date dtTerm, final Map<String, RubricaModel> mapRubricas) {
        final EsMensagens esMensagens = new EsMensagens();

        if (dto == null) {
            esMensagens.adicionarNovoErro("Dados do término não preechido");
            return esMensagens;
        }

        if (contratoModel == null) {
            esMensagens.adicionarNovoErro("Contrato sem vínculo não encontrado no término");
            return esMensagens;
        }

        // A contract that already has a termination date had its end reported in its initial
        // registration, so a separate termination is rejected.
        if (contratoModel.getDtTerm() != null) {
            esMensagens.adicionarNovoErro("Término enviado no cadastro inícial do contrato");
            return esMensagens;
        }

        final String codCateg = contratoModel.getCodCateg();
        final Date dtInicio = contratoModel.getDtInicio();

        esMensagens.adicionar(S2399InfoTSVTerminoValidador.validar(dto.getInfoTSVTermino(), codCateg, dto.getIdeTrabSemVinculo().getCpfTrab(), dtInicio, this.classTrib, this.tabela01, this.cnpjsClienteEstabelecimentos, mapRubricas, this.tabela37));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        // dtTerm is the new event's start here, with no end date.
        esMensagens.adicionar(AfastamentoValidador.validarSeExisteAfastamentoImpedindoNovoEvento(dtTerm, null, dto.getIdeTrabSemVinculo().getCpfTrab(), contratoModel.getMatricula(), this.idCliente, this.conexao));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        // dtTerm is passed as both start and end, treating the termination as a single-day event.
        esMensagens.adicionar(CessaoValidador.validarSeExisteCessaoImpedindoNovoEvento(dtTerm, dtTerm, dto.getIdeTrabSemVinculo().getCpfTrab(), contratoModel.getMatricula(), this.idCliente, this.conexao));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        return esMensagens;
    }

    /**
     * Returns no messages when the CPF or matricula is not filled, or when both dates are null,
     * since there is nothing to compare.
     */
    public static EsMensagens validarSeExisteTerminoImpedindoNovoEvento(final Date dtIniNovoEvento, final Date dtTermNovoEvento, final String cpf, final String matricula, final UUID idCliente, final Conexao conexao) {
        final EsMensagens esMensagens = new EsMensagens();

        if (!ValidadorUtils.preenchido(cpf)) {
            return esMensagens;
        }

        if (!ValidadorUtils.preenchido(matricula)) {
            return esMensagens;
        }

        if (dtIniNovoEvento == null && dtTermNovoEvento == null) {
            return esMensagens;
        }

        final TerminoPersistence persistence = new TerminoPersistence(conexao);
        // A stored termination takes precedence. The current contract's termination date is
        // consulted only when no termination record exists.
        TerminoModel termino = persistence.buscarTermino(cpf, matricula, idCliente);
        if (termino != null) {
            esMensagens.adicionar(validarDatasNoTerminoDoBanco(dtIniNovoEvento, dtTermNovoEvento, termino.getDtTerm()));
        } else {
            final ContratoTrabalhadorSemVinculoModel contrato = new ContratoSemVinculoPersistence(conexao).buscarContratoVigente(matricula, idCliente);
            if (contrato != null) {
                esMensagens.adicionar(validarDatasNoTerminoDoBanco(dtIniNovoEvento, dtTermNovoEvento, contrato.getDtTerm()));
            }
        }
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        return esMensagens;
    }

    /**
     * Compares a new event with a stored termination date after zeroing its time. With dtTerm on
     * the 10th, a start on the 10th or the 12th is rejected. A start on the 5th is rejected with a
     * null end or an end on the 10th, and passes with an end on the 8th. A null stored date yields
     * no messages.
     */
    private static EsMensagens validarDatasNoTerminoDoBanco(final Date dtIniNovoEvento, final Date dtTermNovoEvento, Date dtTerm) {
        final EsMensagens esMensagens = new EsMensagens();

        if (dtTerm != null) {
            dtTerm = TrataData.ajustaHoraParaZeroHoras(dtTerm);
            // Date.equals compares milliseconds, so this matches only when dtIniNovoEvento also
            // has zero time.
            if (dtIniNovoEvento != null && dtIniNovoEvento.equals(dtTerm)) {
                esMensagens.adicionarNovoErro("Existe um termino com a mesma data de início do evento");
            } else if (dtIniNovoEvento != null && dtIniNovoEvento.after(dtTerm)) {
                esMensagens.adicionarNovoErro("Data de início do evento deve ser anterior a data de termino cadastrada, " + ComunsEsocial.formatarData(dtTerm));
            } else if (dtTermNovoEvento == null || !dtTermNovoEvento.before(dtTerm)) {
                esMensagens.adicionarNovoErro("Informar uma data de termino do evento anterior a data de termino cadastrada, " + ComunsEsocial.formatarData(dtTerm));
            }
        }

        return esMensagens;
    }
}
