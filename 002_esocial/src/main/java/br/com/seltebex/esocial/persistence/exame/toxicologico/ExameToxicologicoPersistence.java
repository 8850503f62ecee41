/*
 * Finds toxicological exam records through the shared Conexao, either by worker, registration and
 * exam date within one client, or by the receipt number of the batch item that carried the exam.
 */
package br.com.seltebex.esocial.persistence.exame.toxicologico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.exame.toxicologico.ExameToxicologicoModel;

import java.util.Date;
import java.util.UUID;

public class ExameToxicologicoPersistence {

    private Conexao conexao;

    public ExameToxicologicoPersistence(Conexao pConexao) {
        conexao = pConexao;
    }

    /**
     * All four values must match, and rows with dataExclusao set are skipped. The result is read
     * through buscarResultadoUnico, so it is a single exam or whatever Conexao returns when there
     * is none.
     */
    public ExameToxicologicoModel buscarExame(String cpfTrab, String matricula, Date dtExame, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT exame ");
        consulta.concatenar(" FROM ExameToxicologicoModel exame ");
        consulta.concatenar(" WHERE exame.dataExclusao IS NULL ");
        consulta.concatenar(" AND exame.idCliente = :idCliente ");

        consulta.concatenar(" AND exame.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND exame.matricula = :matricula ");
        // dtExame is bound as a Date and compared for equality, so the stored value must match the
        // argument exactly.
        consulta.concatenar(" AND exame.dtExame = :dtExame ");

        consulta.adicionarParametro("idCliente", idCliente);

        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dtExame", dtExame);
        return (ExameToxicologicoModel) conexao.buscarResultadoUnico(consulta);

    }

    /**
     * Joins to LoteItemModel by matching idRegistro to the exam id. Unlike buscarExame, it applies
     * no client or dataExclusao filter, so the receipt number alone selects the exam.
     */
    public ExameToxicologicoModel buscarExameToxicologicoPeloNrRecibo(String nrRecibo) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT exameToxicologico ");
        consulta.concatenar(" FROM ExameToxicologicoModel exameToxicologico, LoteItemModel loteItem ");
        consulta.concatenar(" WHERE exameToxicologico.idExameToxicologico = loteItem.idRegistro ");
        consulta.concatenar(" AND loteItem.numeroRecibo = :nrRecibo ");
        consulta.adicionarParametro("nrRecibo", nrRecibo);
        return (ExameToxicologicoModel) conexao.buscarResultadoUnico(consulta);
    }
}
