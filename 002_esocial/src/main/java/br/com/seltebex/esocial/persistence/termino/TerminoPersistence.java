/*
 * Queries TerminoModel records for the termination screens and lookups. These include a filtered,
 * counted page for one client, and single lookups by id, by CPF plus matricula, by receipt number,
 * and by latest entry up to a given day. Every method shares the one Conexao. Each TerminoModel it
 * returns has its transient nmTrab filled afterwards through
 * PessoaPersistence.buscarNomePessoaVigente, using the record's own cpfTrab and idCliente.
 */
package br.com.seltebex.esocial.persistence.termino;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.termino.TerminoFormularioListagem;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataData;
import br.com.seltebex.utils.tratamento.TrataString;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class TerminoPersistence
{
    private Conexao conexao;

    public TerminoPersistence(Conexao conexao)
    {
        this.conexao = conexao;
    }

    /**
     * Builds the SELECT, the COUNT, the FROM and the WHERE as separate builders. The count and the
     * page reuse the same corpo and filtro, so the total always reflects exactly the filters
     * applied to the page.
     */
    public Pagina<TerminoModel> listarPaginado(TerminoFormularioListagem formulario, UUID idCliente)
    {
        var consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");

        var contador = new ConsultaComParametros();
        contador.concatenar(" SELECT COUNT(termino) ");

        var corpo = new ConsultaComParametros();
        corpo.concatenar(" FROM TerminoModel termino, PessoaModel pessoa, TrabalhadorModel trabalhador ");

        var filtro = new ConsultaComParametros();
        // The joins are written as WHERE conditions. A termino only shows if its CPF matches a
        // PessoaModel that has a live TrabalhadorModel for the same client.
        filtro.concatenar(" WHERE termino.cpfTrab = pessoa.cpf ");
        filtro.concatenar(" AND pessoa.idPessoa = trabalhador.pessoa.idPessoa ");
        filtro.concatenar(" AND termino.idCliente = :idCliente ");
        // The :idCliente placeholder is used twice, so one bound value restricts both the termino
        // and the trabalhador to the same client.
        filtro.concatenar(" AND trabalhador.idCliente = :idCliente ");
        filtro.concatenar(" AND termino.dataExclusao IS NULL ");
        filtro.concatenar(" AND trabalhador.dataExclusao IS NULL ");
        // This keeps only trabalhador rows whose dataFim equals
        // ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO. The constant is bound as a parameter
        // rather than written into the text.
        filtro.concatenar(" AND trabalhador.dataFim = :dataFim ");
        filtro.adicionarParametro("idCliente", idCliente);
        filtro.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        // Null or blank form fields add no condition. Example: a name typed as "ana" becomes
        // "%ANA%" and is compared against the uppercased stored name, so the match ignores case
        // and position.
        if (formulario.getNome() != null && !formulario.getNome().isBlank())
        {
            filtro.concatenar(" AND UPPER(pessoa.nome) LIKE  :nome ");
            filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
        }

        if (formulario.getCpf() != null && !formulario.getCpf().isBlank())
        {
            filtro.concatenar(" AND pessoa.cpf LIKE :cpf ");
            // The typed CPF passes through TrataString.somenteNumeros before being wrapped in %
            // for a substring match.
            filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()) + "%");
        }

        if (formulario.getMatricula() != null && !formulario.getMatricula().isBlank())
        {
            // Matricula and codCateg are wrapped in % as typed, with no case change, unlike the
            // name filter.
            filtro.concatenar(" AND termino.matricula LIKE :matricula ");
            filtro.adicionarParametro("matricula", "%" + formulario.getMatricula() + "%");
        }

        if (formulario.getCodCateg() != null && !formulario.getCodCateg().isBlank())
        {
            filtro.concatenar(" AND termino.codCateg LIKE :codCateg ");
            filtro.adicionarParametro("codCateg", "%" + formulario.getCodCateg() + "%");
        }

        if (formulario.getDataInicio() != null)
        {
            filtro.concatenar(" AND termino.dtTerm >= :dataInicio ");
            // Both date bounds are first set to zero hours by TrataData.ajustaHoraParaZeroHoras.
            // They are then compared inclusively against dtTerm.
            filtro.adicionarParametro("dataInicio", TrataData.ajustaHoraParaZeroHoras(formulario.getDataInicio()));
        }

        if (formulario.getDataFim() != null)
        {
            filtro.concatenar(" AND termino.dtTerm <= :dataTerm ");
            filtro.adicionarParametro("dataTerm", TrataData.ajustaHoraParaZeroHoras(formulario.getDataFim()));
        }

        // The count runs first, on the chained contador+corpo+filtro builder, and is cast to Long.
        // The page query is then assembled from the same fragments.
        Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));
        consulta.concatenar(corpo).concatenar(filtro);
        // A fixed ORDER BY on idTermino keeps page boundaries stable between requests. Without it,
        // rows could repeat or vanish across pages.
        consulta.concatenar(" ORDER BY termino.idTermino ASC ");
        List<TerminoModel> listaModel = conexao.buscarPaginada(consulta, formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());
        // Names are filled only for the rows of the current page, not for the whole filtered set.
        listaModel = buscarNomeTrabalhadorComTermino(listaModel);

        return new Pagina<TerminoModel>(listaModel, numeroRegistros);
    }

    /**
     * Fills nmTrab on each element in place and returns the same list. A null list is returned
     * unchanged. One PessoaPersistence is reused, but buscarNomePessoaVigente runs once per row.
     */
    private List<TerminoModel> buscarNomeTrabalhadorComTermino(List<TerminoModel> lista)
    {
        if (lista == null) { return lista; }
        PessoaPersistence persistence = new PessoaPersistence(conexao);

        lista.stream().forEach(termino -> termino.setNmTrab(persistence.buscarNomePessoaVigente(termino.getCpfTrab(), termino.getIdCliente())));

        return lista;
    }

    /**
     * Looks a record up by primary key with no dataExclusao condition, so an excluded record is
     * still returned. If there is no match, the method returns null and no name lookup runs.
     */
    public TerminoModel buscarTermino(BigInteger idTermino)
    {
        var consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoModel termino ");
        consulta.concatenar(" WHERE termino.idTermino = :idTermino ");
        consulta.adicionarParametro("idTermino", idTermino);

        TerminoModel termino = (TerminoModel) conexao.buscarResultadoUnico(consulta);

        if (termino == null) { return null; }

        termino.setNmTrab(new PessoaPersistence(conexao).buscarNomePessoaVigente(termino.getCpfTrab(), termino.getIdCliente()));

        return termino;
    }

    /**
     * Returns the live record for one client, CPF and matricula whose dataFim is the greatest for
     * that trio. The subquery does not check dataExclusao. If the row with the greatest dataFim is
     * excluded, nothing matches and null is returned.
     */
    public TerminoModel buscarTermino(String cpf, String matricula, UUID idCliente)
    {
        var consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoModel termino ");
        consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
        consulta.concatenar(" AND termino.idCliente = :idCliente ");
        consulta.concatenar(" AND termino.cpfTrab = :cpf ");
        consulta.concatenar(" AND termino.matricula = :matricula ");
        consulta.concatenar(" AND termino.dataFim = ( ");
        consulta.concatenar("    SELECT MAX(termino1.dataFim) ");
        consulta.concatenar("    FROM TerminoModel termino1 ");
        consulta.concatenar("    WHERE termino1.idCliente = termino.idCliente ");
        consulta.concatenar("    AND termino1.cpfTrab = termino.cpfTrab ");
        consulta.concatenar("    AND termino1.matricula = termino.matricula ");
        consulta.concatenar(" ) ");
        // Several rows can share the greatest dataFim. The ascending idTermino order together with
        // buscarPrimeiroResultado picks the lowest id among them.
        consulta.concatenar(" ORDER BY termino.idTermino ASC ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);
        consulta.adicionarParametro("matricula", matricula);

        TerminoModel termino = (TerminoModel) conexao.buscarPrimeiroResultado(consulta);

        if (termino == null) { return null; }

        termino.setNmTrab(new PessoaPersistence(conexao).buscarNomePessoaVigente(termino.getCpfTrab(), termino.getIdCliente()));

        return termino;
    }

    /**
     * Finds the record through the LoteItemModel whose idRegistro equals its idTermino and whose
     * numeroRecibo matches. No client or dataExclusao condition is applied, and the result is read
     * as a single result.
     */
    public TerminoModel buscarTerminoPeloNrRecibo(String nrRecibo)
    {
        var consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoModel termino, LoteItemModel loteItem ");
        consulta.concatenar(" WHERE termino.idTermino = loteItem.idRegistro ");
        consulta.concatenar(" AND loteItem.numeroRecibo = :nrRecibo ");
        consulta.adicionarParametro("nrRecibo", nrRecibo);

        TerminoModel termino = (TerminoModel) conexao.buscarResultadoUnico(consulta);

        if (termino == null) { return null; }

        termino.setNmTrab(new PessoaPersistence(conexao).buscarNomePessoaVigente(termino.getCpfTrab(), termino.getIdCliente()));

        return termino;
    }

    /**
     * Keeps the latest dataFim, then the latest dtTerm on or before dtInformada within that
     * dataFim. The outer query also requires that bound, and ties go to the lowest idTermino.
     */
    public TerminoModel buscarUltimoTerminoAteDtInformada(String cpfTrab, String matricula, Date dtInformada, UUID idCliente)
    {
        var consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoModel termino ");
        consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
        consulta.concatenar(" AND termino.idCliente = :idCliente ");
        consulta.concatenar(" AND termino.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND termino.matricula = :matricula ");
        // The outer dtTerm bound is needed as well as the inner one, because the inner MAX alone
        // does not stop the first subquery from picking a dataFim with no dtTerm on or before
        // dtInformada.
        consulta.concatenar(" AND termino.dtTerm <= :dtInformada ");
        consulta.concatenar(" AND termino.dataFim = ( ");
        // This subquery ignores both dtInformada and dataExclusao. The greatest dataFim is
        // therefore chosen among all rows of the trio, even ones dated after dtInformada.
        consulta.concatenar("    SELECT MAX(termino1.dataFim) ");
        consulta.concatenar("    FROM TerminoModel termino1 ");
        consulta.concatenar("    WHERE termino1.idCliente = termino.idCliente ");
        consulta.concatenar("    AND termino1.cpfTrab = termino.cpfTrab ");
        consulta.concatenar("    AND termino1.matricula = termino.matricula ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" AND termino.dtTerm = ( ");
        // Example: the greatest dataFim holds rows with dtTerm 10, 20 and 30, and dtInformada is
        // 25. This MAX gives 20, so the row with 20 is returned. With dtInformada at 5, no row
        // passes and the result is null, even when an older dataFim has a qualifying row.
        consulta.concatenar("    SELECT MAX(termino2.dtTerm) ");
        consulta.concatenar("    FROM TerminoModel termino2 ");
        consulta.concatenar("    WHERE termino2.idCliente = termino.idCliente ");
        consulta.concatenar("    AND termino2.dataExclusao IS NULL ");
        consulta.concatenar("    AND termino2.dataFim = termino.dataFim");
        consulta.concatenar("    AND termino2.cpfTrab = termino.cpfTrab ");
        consulta.concatenar("    AND termino2.matricula = termino.matricula ");
        consulta.concatenar("    AND termino2.dtTerm <= :dtInformada ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" ORDER BY termino.idTermino ASC ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dtInformada", dtInformada);

        // buscarPrimeiroResultado takes the first row under the idTermino order, so duplicates on
        // both maxima resolve to the lowest id.
        TerminoModel termino = (TerminoModel) conexao.buscarPrimeiroResultado(consulta);

        if (termino == null) { return null; }

        termino.setNmTrab(new PessoaPersistence(conexao).buscarNomePessoaVigente(termino.getCpfTrab(), termino.getIdCliente()));

        return termino;
    }
}
