/*
 * Looks up stored worker health-monitoring records through a shared Conexao, building queries with
 * ConsultaComParametros. A record can be found by exam details plus worker link, by primary key,
 * or by the receipt number of the batch item that carried it.
 */
package br.com.seltebex.esocial.persistence.s2220;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.business.integracao.s2220.dto.ExMedOcupDTO;
import br.com.seltebex.esocial.model.sst.MonitoramentoSaudeTrabalhadorModel;

import java.math.BigInteger;
import java.util.UUID;

public class S2220Persistence {

    /**
     * Injected connection used by every lookup; the class holds no other state.
     */
    private Conexao conexao;

    public S2220Persistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Matches on client, ASO date, occupational exam type and worker CPF, and returns whatever
     * buscarResultadoUnico yields for that query. exMedOcup.getAso() must be non-null because its
     * date is read below.
     */
    public MonitoramentoSaudeTrabalhadorModel buscarMonitoramentoSaudeTrabalhador(ExMedOcupDTO exMedOcup, IdeVinculoSstDTO ideVinculo, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT monitoramentoSaudeTrabalhador ");
        consulta.concatenar(" FROM MonitoramentoSaudeTrabalhadorModel monitoramentoSaudeTrabalhador ");
        consulta.concatenar(" WHERE monitoramentoSaudeTrabalhador.idCliente = :idCliente ");
        consulta.concatenar(" AND monitoramentoSaudeTrabalhador.dtAso = :dtAso ");
        consulta.concatenar(" AND monitoramentoSaudeTrabalhador.tpExameOcup = :tpExameOcup ");
        consulta.concatenar(" AND monitoramentoSaudeTrabalhador.cpfTrab = :cpfTrab ");

        // Registration is filtered only when present: a null or empty matricula leaves out both
        // the condition and its parameter, so records with any matricula match. Placeholder and
        // parameter are added in the same branch so they stay paired.
        if(ideVinculo.getMatricula() != null && !ideVinculo.getMatricula().isEmpty()) {
            consulta.concatenar(" AND monitoramentoSaudeTrabalhador.matricula = :matricula ");
            consulta.adicionarParametro("matricula", ideVinculo.getMatricula());
        }

        // Category code is optional in the same way, checked independently of matricula.
        if(ideVinculo.getCodCateg() != null && !ideVinculo.getCodCateg().isEmpty()) {
            consulta.concatenar(" AND monitoramentoSaudeTrabalhador.codCateg = :codCateg ");
            consulta.adicionarParametro("codCateg", ideVinculo.getCodCateg());
        }

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dtAso", exMedOcup.getAso().getDtAso());
        consulta.adicionarParametro("tpExameOcup", exMedOcup.getTpExameOcup());
        consulta.adicionarParametro("cpfTrab", ideVinculo.getCpfTrab());

        return conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Direct primary-key lookup through conexao.buscar.
     */
    public MonitoramentoSaudeTrabalhadorModel buscarMonitoramentoSaudeTrabalhador(BigInteger idComunicacaoAcidenteTrabalho) {
        return conexao.buscar(MonitoramentoSaudeTrabalhadorModel.class, idComunicacaoAcidenteTrabalho);
    }

    public MonitoramentoSaudeTrabalhadorModel buscarMonitoramentoSaudeTrabalhadorPeloNrRecibo(String nrRecibo){
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT monitoramentoSaudeTrabalhador ");
        // The batch item's idRegistro holds this record's id, so the join links the record to the
        // receipt number it was sent under.
        consulta.concatenar(" FROM MonitoramentoSaudeTrabalhadorModel monitoramentoSaudeTrabalhador, LoteItemModel loteItem ");
        consulta.concatenar(" WHERE monitoramentoSaudeTrabalhador.idMonitoramentoSaudeTrabalhador = loteItem.idRegistro ");
        consulta.concatenar(" AND loteItem.numeroRecibo = :nrRecibo ");
        consulta.adicionarParametro("nrRecibo", nrRecibo);
        return conexao.buscarResultadoUnico(consulta);
    }
}
