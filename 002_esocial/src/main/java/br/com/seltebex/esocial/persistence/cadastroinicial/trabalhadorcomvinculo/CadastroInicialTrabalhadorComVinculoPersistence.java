/*
 * Backs the listing and editing of contracts for workers with an employment tie. listarPaginado
 * builds one shared FROM/JOIN body and one WHERE filter. It puts either a distinct count or a
 * distinct select in front of them, so the total and the page rest on the same criteria. The other
 * methods fetch a contract by id, find the contract's current worker link and list the other
 * versions sharing its matricula. One method repoints rows of remun_cntcmvin from one contract id
 * to another. All of them use the Conexao passed to the constructor.
 */
package br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorcomvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.CadastroInicialTrabalhadorComVinculoFormularioListagem;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataData;
import br.com.seltebex.utils.tratamento.TrataString;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class CadastroInicialTrabalhadorComVinculoPersistence {

    private Conexao conexao;

    public CadastroInicialTrabalhadorComVinculoPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Returns one page of contracts together with the total count; each matricula appears once,
     * represented by its earliest active version.
     */
    public Pagina<ContratoTrabalhadorComVinculoModel> listarPaginado(CadastroInicialTrabalhadorComVinculoFormularioListagem formulario, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT DISTINCT contrato ");

        ConsultaComParametros contador = new ConsultaComParametros();
        // The count is over distinct contracts because the joins through links and workers can
        // yield the same contract more than once.
        contador.concatenar(" SELECT COUNT(DISTINCT contrato) ");

        ConsultaComParametros corpo = new ConsultaComParametros();
        corpo.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
        corpo.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
        corpo.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        corpo.concatenar(" JOIN trabalhador.pessoa pessoa ");
        // LEFT JOINs keep contracts that have only a celetista or only an estatutario part; the
        // date filters below then accept a match on either one.
        corpo.concatenar(" LEFT JOIN contrato.celetista celetista ");
        corpo.concatenar(" LEFT JOIN contrato.estatutario estatutario ");

        ConsultaComParametros filtro = new ConsultaComParametros();

        filtro.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        filtro.concatenar(" AND contrato.idCliente = :idCliente ");

        // Keeps only the version whose dataInicio is the earliest among active versions of the
        // same matricula in the client; a matricula with versions starting on two dates is listed
        // once, by the earlier version.
        filtro.concatenar(" AND contrato.dataInicio = ( ");
        filtro.concatenar(" 	SELECT MIN(contrato2.dataInicio) ");
        filtro.concatenar(" 	FROM ContratoTrabalhadorComVinculoModel contrato2 ");
        filtro.concatenar(" 	WHERE contrato2.idCliente = :idCliente ");
        filtro.concatenar(" 	AND contrato2.matricula = contrato.matricula ");
        filtro.concatenar(" 	AND contrato2.dataExclusao IS NULL ");
        filtro.concatenar(" ) ");

        // Bound once on the filter and used by both the outer condition and the subquery.
        filtro.adicionarParametro("idCliente", idCliente);

        // Blank text is ignored just like null; the name is matched case-insensitively as a
        // substring, so "silva" searches for "%SILVA%".
        if (formulario.getNome() != null && !formulario.getNome().isBlank()) {
            filtro.concatenar(" AND UPPER(pessoa.nome) LIKE  :nome ");
            filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
        }

        if (formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
            filtro.concatenar(" AND UPPER(pessoa.cpf) LIKE :cpf ");
            // The CPF input goes through TrataString.somenteNumeros before being wrapped in % for
            // a substring match.
            filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()).toUpperCase() + "%");
        }

        if (formulario.getMatricula() != null && !formulario.getMatricula().isBlank()) {
            filtro.concatenar(" AND contrato.matricula LIKE :matricula ");
            // The matricula is matched as a substring without uppercasing, so this comparison
            // keeps the case of the input.
            filtro.adicionarParametro("matricula", "%" + formulario.getMatricula() + "%");
        }

        // Both date bounds are inclusive, and each is normalized with
        // TrataData.ajustaHoraParaZeroHoras before binding.
        if (formulario.getDataInicio() != null) {
            filtro.concatenar(" AND (celetista.dtAdm >= :dataInicio OR estatutario.dtExercicio >= :dataInicio)");
            filtro.adicionarParametro("dataInicio", TrataData.ajustaHoraParaZeroHoras(formulario.getDataInicio()));
        }

        if (formulario.getDataFim() != null) {
            filtro.concatenar(" AND (celetista.dtAdm <= :dataFim OR estatutario.dtExercicio <= :dataFim)");
            filtro.adicionarParametro("dataFim", TrataData.ajustaHoraParaZeroHoras(formulario.getDataFim()));
        }

        if (formulario.getCodCateg() != null && !formulario.getCodCateg().isBlank()) {
            filtro.concatenar(" AND contrato.codCateg = :codCateg ");
            filtro.adicionarParametro("codCateg", formulario.getCodCateg());
        }

        // consulta and contador each get corpo and filtro appended, so numeroRegistros is counted
        // with exactly the criteria used for the page below.
        Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));

        // The page number and page size come from the form.
        List<ContratoTrabalhadorComVinculoModel> listaModel = conexao.buscarPaginada(consulta.concatenar(corpo).concatenar(filtro), formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());

        return new Pagina<>(listaModel, numeroRegistros);
    }

    /**
     * Looks up by primary key alone, with no client or exclusion-date condition.
     */
    public ContratoTrabalhadorComVinculoModel buscarContratoTrabalhadorComVinculo(BigInteger idContratoTrabalhadorComVinculo) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT contratoTrabalhadorComVinculo ");
        consulta.concatenar(" FROM ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo ");
        consulta.concatenar(" WHERE contratoTrabalhadorComVinculo.idContratoTrabalhadorComVinculo = :idContratoTrabalhadorComVinculo ");
        consulta.adicionarParametro("idContratoTrabalhadorComVinculo", idContratoTrabalhadorComVinculo);
        return (ContratoTrabalhadorComVinculoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Finds the link for this contract within the client whose worker row has the greatest dataFim
     * among that CPF's worker rows in the client, which is the newest version of the worker.
     */
    public ContratoComVinculoTrabalhadorModel buscarVinculoContratoTrabalhador(BigInteger idContratoTrabalhadorComVinculo, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND trabalhador.dataFim = ( ");
        consulta.concatenar(" 	SELECT MAX(trabalhador2.dataFim) ");
        consulta.concatenar(" 	FROM TrabalhadorModel trabalhador2 ");
        consulta.concatenar("   JOIN trabalhador2.pessoa pessoa2 ");
        consulta.concatenar(" 	WHERE trabalhador2.idCliente = :idCliente ");
        consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" AND contrato.idContratoTrabalhadorComVinculo = :idContratoTrabalhadorComVinculo ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idContratoTrabalhadorComVinculo", idContratoTrabalhadorComVinculo);
        return (ContratoComVinculoTrabalhadorModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Returns the other active versions with the same matricula, leaving out the given id; the
     * query sets no ordering.
     */
    public List<ContratoTrabalhadorComVinculoModel> buscarAlteracoesContratuais(BigInteger idContratoTrabalhadorComVinculo, String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT contrato ");
        consulta.concatenar(" FROM ContratoTrabalhadorComVinculoModel contrato ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        consulta.concatenar(" AND contrato.idContratoTrabalhadorComVinculo <> :idContratoTrabalhadorComVinculo ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("idContratoTrabalhadorComVinculo", idContratoTrabalhadorComVinculo);
        return conexao.buscar(consulta);
    }

    /**
     * Native SQL on remun_cntcmvin that moves every row referencing idAntigo to idNovo; no client
     * condition is applied.
     */
    public void trocarContratoNaRemuneracao(BigInteger idAntigo, BigInteger idNovo) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" UPDATE remun_cntcmvin ");
        consulta.concatenar(" SET idcontrabcomvinc = :idNovo ");
        consulta.concatenar(" WHERE idcontrabcomvinc = :idAntigo ");
        consulta.adicionarParametro("idNovo", idNovo);
        consulta.adicionarParametro("idAntigo", idAntigo);
        conexao.atualizarNativo(consulta);
    }

    /**
     * Loads by entity class and id through the class-based overload of conexao.buscar.
     */
    public ContratoTrabalhadorComVinculoModel buscarCadastroInicial(BigInteger idCadIni) {
        return conexao.buscar(ContratoTrabalhadorComVinculoModel.class, idCadIni);
    }

}
