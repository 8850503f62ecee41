/*
 * Reads termination records and the reinstatements and remuneration tied to them through a shared
 * Conexao. Termination and reinstatement queries keep only rows with null dataExclusao and with
 * dataFim equal to ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO. The remuneration query checks
 * only dataExclusao and the client. A termination's dtDeslig can feed the reinstatement lookups
 * for before and after it, and its id feeds the remuneration lookup that ehDesligamento2Fase
 * relies on.
 */
package br.com.seltebex.esocial.persistence.s2299;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;

import java.util.Date;
import java.util.UUID;

public class S2299Persistence {

    /**
     * Injected connection shared by all lookups and also handed to PessoaPersistence.
     */
    private Conexao conexao;

    public S2299Persistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Finds the termination with the greatest dtDeslig for this CPF, registration and client.
     * Unlike the optional filters in the S-2220 and S-2240 lookups, matricula is always part of
     * the query here.
     */
    public DesligamentoModel buscarUltimoDesligamento(String cpfTrab, String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT desligamento ");
        consulta.concatenar(" FROM DesligamentoModel desligamento ");
        consulta.concatenar(" WHERE desligamento.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND desligamento.matricula = :matricula ");
        consulta.concatenar(" AND desligamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND desligamento.idCliente = :idCliente ");
        // dataFim is bound to the fixed maximum-competence constant, so only rows carrying that
        // value count.
        consulta.concatenar(" AND desligamento.dataFim = :dataFim ");
        // The subquery repeats every outer filter, so the maximum is taken over the same rows.
        // With terminations on days 10 and 25, only the day-25 row matches.
        consulta.concatenar(" AND desligamento.dtDeslig = ( ");
        consulta.concatenar("    SELECT MAX(desligamento2.dtDeslig) ");
        consulta.concatenar("    FROM DesligamentoModel desligamento2 ");
        consulta.concatenar("    WHERE desligamento2.dataExclusao IS NULL ");
        consulta.concatenar("    AND desligamento2.idCliente = :idCliente ");
        consulta.concatenar("    AND desligamento2.dataFim = :dataFim ");
        consulta.concatenar("    AND desligamento2.cpfTrab = :cpfTrab ");
        consulta.concatenar("    AND desligamento2.matricula = :matricula ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        DesligamentoModel desligamento = conexao.buscarResultadoUnico(consulta);

        // Return early when nothing matched, because the name lookup below writes into the result.
        if (desligamento == null) {
            return null;
        }

        // nmTrab is filled after the query with the person's current name, using the same CPF and
        // client.
        PessoaPersistence persistence = new PessoaPersistence(conexao);

        desligamento.setNmTrab(persistence.buscarNomePessoaVigente(cpfTrab, idCliente));

        return desligamento;
    }

    /**
     * Returns the reinstatement with the latest dtEfetRetorno on or before dtDeslig, for the same
     * worker, registration and client.
     */
    public ReintegracaoModel buscarReintegracaoAnteriorDesligamento(String cpfTrab, String matricula, Date dtDeslig, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reintegracao ");
        consulta.concatenar(" FROM ReintegracaoModel reintegracao ");
        consulta.concatenar(" WHERE reintegracao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reintegracao.idCliente = :idCliente ");
        consulta.concatenar(" AND reintegracao.dataFim = :dataFim ");
        consulta.concatenar(" AND reintegracao.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND reintegracao.matricula = :matricula ");
        consulta.concatenar(" AND reintegracao.dtEfetRetorno = ( ");
        consulta.concatenar("    SELECT MAX(reintegracao2.dtEfetRetorno) ");
        consulta.concatenar("    FROM ReintegracaoModel reintegracao2 ");
        consulta.concatenar("    WHERE reintegracao2.idCliente = :idCliente ");
        consulta.concatenar("    AND reintegracao2.dataExclusao IS NULL ");
        consulta.concatenar("    AND reintegracao2.dataFim = :dataFim ");
        consulta.concatenar("    AND reintegracao2.cpfTrab = :cpfTrab ");
        consulta.concatenar("    AND reintegracao2.matricula = :matricula ");
        // The bound is inclusive, so a return on the termination date itself counts as before.
        // With returns on days 5 and 20, a dtDeslig of day 12 picks day 5, and a dtDeslig of day
        // 20 picks day 20.
        consulta.concatenar("    AND reintegracao2.dtEfetRetorno <= :dtDeslig ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dtDeslig", dtDeslig);
        return conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Mirror of the previous lookup: the earliest reinstatement strictly after dtDeslig.
     */
    public ReintegracaoModel buscarReintegracaoPosteriorDesligamento(String cpfTrab, String matricula, Date dtDeslig, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reintegracao ");
        consulta.concatenar(" FROM ReintegracaoModel reintegracao ");
        consulta.concatenar(" WHERE reintegracao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reintegracao.idCliente = :idCliente ");
        consulta.concatenar(" AND reintegracao.dataFim = :dataFim ");
        consulta.concatenar(" AND reintegracao.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND reintegracao.matricula = :matricula ");
        consulta.concatenar(" AND reintegracao.dtEfetRetorno = ( ");
        consulta.concatenar("    SELECT MIN(reintegracao2.dtEfetRetorno) ");
        consulta.concatenar("    FROM ReintegracaoModel reintegracao2 ");
        consulta.concatenar("    WHERE reintegracao2.idCliente = :idCliente ");
        consulta.concatenar("    AND reintegracao2.dataExclusao IS NULL ");
        consulta.concatenar("    AND reintegracao2.dataFim = :dataFim ");
        consulta.concatenar("    AND reintegracao2.cpfTrab = :cpfTrab ");
        consulta.concatenar("    AND reintegracao2.matricula = :matricula ");
        // The strict bound keeps this set apart from the earlier lookup's set. With returns on
        // days 5 and 20, a dtDeslig of day 12 picks day 20, and a dtDeslig of day 20 matches no
        // row.
        consulta.concatenar("    AND reintegracao2.dtEfetRetorno > :dtDeslig ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dtDeslig", dtDeslig);
        return conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Finds the non-deleted remuneration linked to this termination through its desligamento
     * association. desligamento must be non-null because its id is read.
     */
    public RemuneracaoModel buscarRemuneracaoModelPorDesligamento(UUID idCliente, DesligamentoModel desligamento) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT remuneracao ");
        consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
        consulta.concatenar(" WHERE remuneracao.dataExclusao IS NULL ");
        consulta.concatenar(" AND remuneracao.idCliente = :idCliente ");
        consulta.concatenar(" AND remuneracao.desligamento.idDesligamento = :idDesligamento ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idDesligamento", desligamento.getIdDesligamento());
        return conexao.buscarResultadoUnico(consulta);
    }

    /**
     * True when no non-deleted remuneration is linked to the termination. The client id is taken
     * from desligamento itself rather than passed in.
     */
    public boolean ehDesligamento2Fase(DesligamentoModel desligamento) {
        return buscarRemuneracaoModelPorDesligamento(desligamento.getIdCliente(), desligamento) == null;
    }
}
