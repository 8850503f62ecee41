/*
 * Runs the queries and writes for a client's configuration, its sending-data records
 * (DadosEnvioModel), establishments and the backup setting, all through the injected Conexao. Each
 * read builds a ConsultaComParametros by appending query fragments and binding named parameters.
 * It then asks Conexao for one result, the first result, a list or a page. Writes choose insert or
 * update by whether the entity already carries an id. Client-scoped methods filter by idCliente,
 * and the backup methods take no client.
 */
package br.com.seltebex.esocial.model.configuracao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ConfiguracaoDAO {

    /**
     * Every query and write goes through this connection, and the DAO keeps no other state.
     */
    private Conexao conexao;

    public ConfiguracaoDAO(Conexao conexao) {
        this.conexao = conexao;
    }

    public ConfiguracaoModel buscarConfiguracaoPorIdCliente(UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT configuracao ");
        consulta.concatenar(" FROM ConfiguracaoModel configuracao ");
        consulta.concatenar(" WHERE configuracao.idCliente = :idCliente ");
        consulta.adicionarParametro("idCliente", idCliente);

        // Asks Conexao for a single result, so the query is expected to match at most one
        // configuration per client.
        return (ConfiguracaoModel) conexao.buscarResultadoUnico(consulta);
    }

    public DadosEnvioModel buscarDadosEnvioPorIdCliente(UUID idCliente, boolean validarDataCertificado) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT dadosEnvio ");
        consulta.concatenar(" FROM ConfiguracaoModel configuracao ");
        consulta.concatenar(" JOIN configuracao.dadosEnvio dadosEnvio ");
        consulta.concatenar(" WHERE configuracao.idCliente = :idCliente ");
        // This query skips records that have an excluding user, while the other DadosEnvio queries
        // test dataExclusao instead.
        consulta.concatenar(" AND dadosEnvio.idUsuarioExcluidor IS NULL ");
        consulta.adicionarParametro("idCliente", idCliente);
        // With the flag on, only a record whose validity window contains the current moment
        // matches. BETWEEN includes both ends, so a record whose dataFimValidade equals that
        // instant still counts.
        if (validarDataCertificado) {
            consulta.concatenar(" AND :dataAtual BETWEEN dadosEnvio.dataInicioValidade AND dadosEnvio.dataFimValidade ");
            consulta.adicionarParametro("dataAtual", new Date());
        }

        // The query has no ORDER BY, so when several records match, the database decides which one
        // comes first.
        return (DadosEnvioModel) conexao.buscarPrimeiroResultado(consulta);
    }

    public Pagina<DadosEnvioModel> listarDadosEnvioPaginadoPorIdClienteEPaginaERegistroPorPagina(UUID idCliente,
            Integer numeroPaginaAtual, Integer registrosPorPagina) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" FROM DadosEnvioModel dadosEnvio ");
        consulta.concatenar(" WHERE dadosEnvio.idCliente = :idCliente ");
        consulta.concatenar(" AND dadosEnvio.dataExclusao IS NULL ");
        consulta.adicionarParametro("idCliente", idCliente);

        // The count uses COUNT(DISTINCT id) over the same FROM/WHERE fragment, so the total counts
        // each record once and filters the same rows as the page query.
        ConsultaComParametros contador = new ConsultaComParametros();
        contador.concatenar(" SELECT COUNT(DISTINCT dadosEnvio.idDadosEnvio) ");
        contador.concatenar(consulta);
        Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador);

        ConsultaComParametros consultaPaginada = new ConsultaComParametros();
        // Grouping by id and selecting MAX(dadosEnvio) yields one row per record, and
        // buscarPaginada then cuts out the requested page.
        consultaPaginada.concatenar(" SELECT MAX(dadosEnvio) ");
        consultaPaginada.concatenar(consulta);
        consultaPaginada.concatenar(" GROUP BY dadosEnvio.idDadosEnvio ");

        List<DadosEnvioModel> listaConsulta = conexao.buscarPaginada(consultaPaginada, numeroPaginaAtual,
                registrosPorPagina);

        // The page holds only the requested slice plus the total. For example, 45 records at 20
        // per page give a list of at most 20 and a total of 45.
        return new Pagina<DadosEnvioModel>(listaConsulta, numeroRegistros);
    }

    public DadosEnvioModel buscarDadosEnvioPorIdClienteEIdDadosEnvio(UUID idCliente, UUID idDadosEnvio) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT dadosEnvio ");
        consulta.concatenar(" FROM DadosEnvioModel dadosEnvio ");
        consulta.concatenar(" WHERE dadosEnvio.idCliente = :idCliente ");
        // Because the query filters by client as well as by id, an id that belongs to another
        // client matches no row.
        consulta.concatenar(" AND dadosEnvio.idDadosEnvio = :idDadosEnvio ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idDadosEnvio", idDadosEnvio);

        return (DadosEnvioModel) conexao.buscarResultadoUnico(consulta);
    }

    public DadosEnvioModel buscarDadosEnvioPorIdClienteEInscricaoTransmissorEInicioVigencia(UUID idCliente,
            String inscricaoTransmissor, Date inicioValidade) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT dadosEnvio ");
        consulta.concatenar(" FROM DadosEnvioModel dadosEnvio ");
        consulta.concatenar(" WHERE dadosEnvio.idCliente = :idCliente ");
        consulta.concatenar(" AND dadosEnvio.inscricaoTransmissor = :inscricaoTransmissor ");
        // The start date is matched for exact equality, not as a range.
        consulta.concatenar(" AND dadosEnvio.dataInicioValidade = :dataInicioValidade ");
        consulta.concatenar(" AND dadosEnvio.dataExclusao IS NULL ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("inscricaoTransmissor", inscricaoTransmissor);
        consulta.adicionarParametro("dataInicioValidade", inicioValidade);

        return (DadosEnvioModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * A null id means the record was never saved, so it is inserted; otherwise the existing row is
     * updated. Either way the caller gets back the entity Conexao returns.
     */
    public DadosEnvioModel gravarDadosEnvio(DadosEnvioModel dadosEnvio) {
        if (dadosEnvio.getIdDadosEnvio() == null) {
            return conexao.inserir(dadosEnvio);
        } else {
            return conexao.atualizar(dadosEnvio);
        }
    }

    /**
     * Removal goes through Conexao.excluirLogicamente, unlike excluirConfiguracao, which calls
     * excluir.
     */
    public void excluirDadosEnvio(DadosEnvioModel model) {
        conexao.excluirLogicamente(model);
    }

    /**
     * Follows the same insert-or-update rule as gravarDadosEnvio, keyed on idConfiguracao.
     */
    public ConfiguracaoModel gravarConfiguracao(ConfiguracaoModel configuracao) {
        if (configuracao.getIdConfiguracao() == null) {
            return conexao.inserir(configuracao);
        } else {
            return conexao.atualizar(configuracao);
        }
    }

    public ConfiguracaoModel buscarConfiguracaoPorIdClienteEIdConfiguracao(UUID idCliente, UUID idConfiguracao) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT configuracao ");
        consulta.concatenar(" FROM ConfiguracaoModel configuracao ");
        consulta.concatenar(" WHERE configuracao.idCliente = :idCliente ");
        consulta.concatenar(" AND configuracao.idConfiguracao = :idConfiguracao ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idConfiguracao", idConfiguracao);

        return (ConfiguracaoModel) conexao.buscarResultadoUnico(consulta);
    }

    public void excluirConfiguracao(ConfiguracaoModel model) {
        conexao.excluir(model);
    }

    /**
     * Valid here means not yet expired. Only the end date is checked, so a record starting next
     * month is included and one that ended yesterday is not.
     */
    public List<DadosEnvioModel> buscarDadosEnvioValidosPorIdCliente(UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT dadosEnvio ");
        consulta.concatenar(" FROM DadosEnvioModel dadosEnvio ");
        consulta.concatenar(" WHERE dadosEnvio.idCliente = :idCliente ");
        consulta.concatenar(" AND :dataAtual <= dadosEnvio.dataFimValidade ");
        consulta.concatenar(" AND dadosEnvio.dataExclusao IS NULL ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataAtual", new Date());

        return conexao.buscar(consulta);
    }

    /**
     * The lookup matches only the row whose fimValidade equals
     * ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO. Rows for the same registration number with
     * any other end value do not match.
     */
    public EstabelecimentoModel buscarEstabelecimento(String nrInscricao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT estabelecimento ");
        consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
        consulta.concatenar(" WHERE estabelecimento.dataExclusao IS NULL ");
        consulta.concatenar(" AND estabelecimento.idCliente = :idCliente ");
        consulta.concatenar(" AND estabelecimento.fimValidade = :fimValidade ");
        consulta.concatenar(" AND estabelecimento.numeroInscricao = :numeroInscricao ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("fimValidade", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("numeroInscricao", nrInscricao);

        return (EstabelecimentoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * No client filter applies: the newest backup row by dataCriacao is the one setting for the
     * whole system, and gravarConfigCopia treats a null result as no stored row.
     */
    public BackupModel buscarConfigCopia() {
        final ConsultaComParametros consulta = new ConsultaComParametros();

        consulta.concatenar(" SELECT backup ");
        consulta.concatenar(" FROM BackupModel backup ");
        consulta.concatenar(" ORDER BY dataCriacao DESC ");

        return (BackupModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * A null argument writes nothing and returns null.
     */
    public BackupModel gravarConfigCopia(final BackupModel copiaModel) {
        if (copiaModel == null) {
            return null;
        }

        // Taking the stored row's id turns the save into an update of that row, so repeated saves
        // keep rewriting it instead of adding rows.
        final BackupModel copiaModelDoBanco = buscarConfigCopia();

        if (copiaModelDoBanco != null) {
            copiaModel.setIdBackup(copiaModelDoBanco.getIdBackup());
        }

        // If nothing is stored but the caller already set an id, the method still takes the update
        // path.
        if (copiaModel.getIdBackup() != null) {
            return conexao.atualizar(copiaModel);
        }

        return conexao.inserir(copiaModel);
    }

    /**
     * Returns the stored inscription number unchanged, whether it is a CNPJ or a CPF, unlike
     * buscarNrInscricaoBaseDoEmpregador.
     */
    public String buscarCnpjConfiguracao(UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT configuracao.numeroInscricao ");
        consulta.concatenar(" FROM ConfiguracaoModel configuracao ");
        consulta.concatenar(" WHERE configuracao.idCliente = :idCliente ");
        consulta.adicionarParametro("idCliente", idCliente);

        return (String) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * A 14-digit CNPJ is cut to its base, the first 8 digits; a CPF or a stored base is returned
     * as it is.
     */
    public String buscarNrInscricaoBaseDoEmpregador(UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT configuracao.numeroInscricao ");
        consulta.concatenar(" FROM ConfiguracaoModel configuracao ");
        consulta.concatenar(" WHERE configuracao.idCliente = :idCliente ");
        consulta.adicionarParametro("idCliente", idCliente);

        String numeroInscricao = (String) conexao.buscarResultadoUnico(consulta);
        // A null number is returned as null.
        return numeroInscricao != null && numeroInscricao.length() == 14 ? numeroInscricao.substring(0, 8) : numeroInscricao;
    }

}
