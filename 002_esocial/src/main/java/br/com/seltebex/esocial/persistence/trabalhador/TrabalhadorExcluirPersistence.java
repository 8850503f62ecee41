package br.com.seltebex.esocial.persistence.trabalhador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.List;
import java.util.UUID;

/**
 * Queries that support excluding a worker. Every query filters by client and CPF and ignores
 * soft-deleted rows (dataExclusao set).
 */
public class TrabalhadorExcluirPersistence {

    private Conexao conexao;

    public TrabalhadorExcluirPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Método responsável por buscar todo o histórico de trabalhadores
     * filtrando pelo cpf e idcliente, do mais recente ao mais antigo.
     *
     * @param cpfTrab
     * @param idCliente
     * @return
     */
    public List<TrabalhadorModel> buscarHistoricoTrabalhador(String cpfTrab, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT trabalhador ");
        consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
        consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
        consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
        consulta.concatenar(" AND pessoa.cpf = :cpfTrab ");
        // Sorted newest dataInicio first, so the first element is the latest period. dataFim is
        // not filtered, so closed periods are included too.
        consulta.concatenar(" ORDER BY trabalhador.dataInicio DESC ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);

        return conexao.buscar(consulta);
    }

    /**
     * Método responsável por retornar uma lista de contratos com vinculo do trabalhador
     * com o cpf informado, exceto o da matrícula informada, para o auxílio na exclusão
     * de trabalhador.
     *
     * @param cpf
     * @param matricula
     * @param idCliente
     * @return
     */
    public List<ContratoTrabalhadorComVinculoModel> buscarContratosComVinculoExcluindoMatricula(String cpf, String matricula, UUID idCliente) {
        // Contracts are reached through the ContratoComVinculoTrabalhadorModel link rows, and no
        // DISTINCT is applied. A contract linked to several history rows of the same CPF comes
        // back once per link.
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT contrato ");
        consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa");
        // Only the contract's dataExclusao is tested. A linked worker row that is soft-deleted
        // still lets its contract through.
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        // With a null matricula the comparison is never true, so the result is empty. Contracts
        // whose own matricula is null are always left out.
        consulta.concatenar(" AND contrato.matricula <> :matricula ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("cpf", cpf);

        return conexao.buscar(consulta);
    }

    /**
     * Método responsável por retornar uma lista de contratos sem vinculo do trabalhador
     * com o cpf informado, exceto o da matrícula informada, para o auxílio na exclusão
     * de trabalhador.
     *
     * @param cpf
     * @param matricula
     * @param idCliente
     * @return
     */
    public List<ContratoTrabalhadorSemVinculoModel> buscarContratosSemVinculoExcluindoMatricula(String cpf, String matricula, UUID idCliente) {
        // Same rules as the com-vinculo query, including repeats per link, but over the
        // ContratoSemVinculoTrabalhadorModel link rows.
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT contrato ");
        consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.matricula <> :matricula ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("cpf", cpf);

        return this.conexao.buscar(consulta);
    }
}
