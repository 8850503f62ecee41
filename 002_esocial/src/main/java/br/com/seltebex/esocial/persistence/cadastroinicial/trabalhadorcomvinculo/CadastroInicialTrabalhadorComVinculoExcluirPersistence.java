/*
 * Gathers the active records tied to one worker registration (matricula) within a client, and
 * detaches a contract from its workers. Each event lookup selects one entity type, keeps only rows
 * without an exclusion date that match the client, CPF and matricula, and sorts them newest first.
 * It then copies the worker's current name, from buscarNomeTrabalhador, onto every returned row.
 * buscarHistoricoContratos lists contract versions by matricula alone.
 * removerVinculoDoContratoComTrabalhador deletes link rows outright instead of stamping an
 * exclusion date. Every query and deletion goes through the one Conexao given to the constructor.
 */
package br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorcomvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class CadastroInicialTrabalhadorComVinculoExcluirPersistence {

    /**
     * Supplied by the caller and used for every query and deletion in this class; it is never
     * reassigned.
     */
    private Conexao conexao;

    public CadastroInicialTrabalhadorComVinculoExcluirPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Returns active AfastamentoModel rows for the client, CPF and matricula, newest dataCriacao
     * first, each with nmTrab filled in; the three methods below follow the same pattern for other
     * entity types.
     */
    public List<AfastamentoModel> buscarAfastamentos(String cpfTrab, String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();

        consulta.concatenar(" SELECT afastamento ");
        consulta.concatenar(" FROM AfastamentoModel afastamento ");
        // Rows that carry an exclusion date count as removed and never come back from these
        // lookups.
        consulta.concatenar(" WHERE afastamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND afastamento.idCliente = :idCliente ");
        consulta.concatenar(" AND afastamento.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND afastamento.matricula = :matricula ");
        consulta.concatenar(" ORDER BY afastamento.dataCriacao DESC ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);

        // The name is looked up once per call, not once per row; when no current worker row
        // matches it is an empty string, so every row then gets "" as its name.
        String nmTrab = buscarNomeTrabalhador(cpfTrab, idCliente);
        if (nmTrab != null) {
            List<AfastamentoModel> lista = conexao.buscar(consulta);
            lista.stream().forEach(afastamento -> afastamento.setNmTrab(nmTrab));
            return lista;
        }

        // Runs the same query but leaves nmTrab as loaded.
        return conexao.buscar(consulta);
    }

    /**
     * Same filter, ordering and name stamping as buscarAfastamentos, applied to CessaoModel.
     */
    public List<CessaoModel> buscarCessoes(String cpfTrab, String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();

        consulta.concatenar(" SELECT cessao ");
        consulta.concatenar(" FROM CessaoModel cessao ");
        consulta.concatenar(" WHERE cessao.dataExclusao IS NULL ");
        consulta.concatenar(" AND cessao.idCliente = :idCliente ");
        consulta.concatenar(" AND cessao.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND cessao.matricula = :matricula ");
        consulta.concatenar(" ORDER BY cessao.dataCriacao DESC ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);

        String nmTrab = buscarNomeTrabalhador(cpfTrab, idCliente);
        if (nmTrab != null) {
            List<CessaoModel> lista = conexao.buscar(consulta);
            lista.stream().forEach(cessao -> cessao.setNmTrab(nmTrab));
            return lista;
        }

        return conexao.buscar(consulta);
    }

    /**
     * Same filter, ordering and name stamping as buscarAfastamentos, applied to DesligamentoModel.
     */
    public List<DesligamentoModel> buscarDesligamentos(String cpfTrab, String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();

        consulta.concatenar(" SELECT desligamento ");
        consulta.concatenar(" FROM DesligamentoModel desligamento ");
        consulta.concatenar(" WHERE desligamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND desligamento.idCliente = :idCliente ");
        consulta.concatenar(" AND desligamento.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND desligamento.matricula = :matricula ");
        consulta.concatenar(" ORDER BY desligamento.dataCriacao DESC ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);

        String nmTrab = buscarNomeTrabalhador(cpfTrab, idCliente);
        if (nmTrab != null) {
            List<DesligamentoModel> lista = conexao.buscar(consulta);
            lista.stream().forEach(desligamento -> desligamento.setNmTrab(nmTrab));
            return lista;
        }

        return conexao.buscar(consulta);
    }

    /**
     * Same filter, ordering and name stamping as buscarAfastamentos, applied to ReintegracaoModel.
     */
    public List<ReintegracaoModel> buscarReintegracoes(String cpfTrab, String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();

        consulta.concatenar(" SELECT reintegracao ");
        consulta.concatenar(" FROM ReintegracaoModel reintegracao ");
        consulta.concatenar(" WHERE reintegracao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reintegracao.idCliente = :idCliente ");
        consulta.concatenar(" AND reintegracao.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND reintegracao.matricula = :matricula ");
        consulta.concatenar(" ORDER BY reintegracao.dataCriacao DESC ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);

        String nmTrab = buscarNomeTrabalhador(cpfTrab, idCliente);
        if (nmTrab != null) {
            List<ReintegracaoModel> lista = conexao.buscar(consulta);
            lista.stream().forEach(reintegracao -> reintegracao.setNmTrab(nmTrab));
            return lista;
        }

        return conexao.buscar(consulta);
    }

    /**
     * Picks the worker row for this CPF and client whose dataFim equals
     * ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO and whose dataCriacao is the latest among
     * such rows, then returns that person's name.
     */
    public String buscarNomeTrabalhador(String cpfTrab, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();

        consulta.concatenar(" SELECT trabalhador ");
        consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");

        consulta.concatenar(" WHERE dataFim = :dataFim ");
        consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
        consulta.concatenar(" AND trabalhador.pessoa.cpf = :cpfTrab ");
        // The correlated subquery takes the maximum creation date over rows with the same client
        // and CPF and the same dataFim value, so older versions of the same worker drop out; for
        // example, rows created at times 1 and 3 leave only the row from time 3.
        consulta.concatenar(" AND trabalhador.dataCriacao = ( ");
        consulta.concatenar("    SELECT MAX(trabalhador2.dataCriacao) ");
        consulta.concatenar("    FROM TrabalhadorModel trabalhador2 ");
        consulta.concatenar("    JOIN trabalhador2.pessoa pessoa2 ");
        consulta.concatenar("    WHERE trabalhador2.dataFim = :dataFim ");
        consulta.concatenar("    AND trabalhador2.idCliente = trabalhador.idCliente ");
        consulta.concatenar("    AND pessoa2.cpf = pessoa.cpf ");
        consulta.concatenar(" ) ");

        // A single binding serves both the outer condition and the subquery, since both use
        // :dataFim.
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);

        TrabalhadorModel trabalhador = (TrabalhadorModel) conexao.buscarResultadoUnico(consulta);

        if (trabalhador != null) {
            return trabalhador.getPessoa().getNome();
        }

        // Returns an empty string rather than null when no row matches, so callers always receive
        // a non-null name.
        return "";
    }

    /**
     * Lists every active contract version with this matricula in the client, latest dataInicio
     * first; unlike the event lookups it does not filter by CPF and does not set any name.
     */
    public List<ContratoTrabalhadorComVinculoModel> buscarHistoricoContratos(String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();

        consulta.concatenar(" SELECT contrato ");
        consulta.concatenar(" FROM ContratoTrabalhadorComVinculoModel contrato ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        consulta.concatenar(" ORDER BY contrato.dataInicio DESC ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);

        return conexao.buscar(consulta);
    }

    /**
     * Loads every link row between workers and the contract with this id, within the client, and
     * deletes each one separately through conexao.excluir; the contract row itself is left in
     * place.
     */
    public void removerVinculoDoContratoComTrabalhador(BigInteger idContato, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
        consulta.concatenar(" WHERE contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.idContratoTrabalhadorComVinculo = :idContrato ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idContrato", idContato);

        List<ContratoComVinculoTrabalhadorModel> vinculos = conexao.buscar(consulta);

        // When there are no links there is nothing to delete, so the method returns.
        if (vinculos == null || vinculos.isEmpty()) {
            return;
        }

        vinculos.stream().forEach(vinculo -> conexao.excluir(vinculo));
    }
}
