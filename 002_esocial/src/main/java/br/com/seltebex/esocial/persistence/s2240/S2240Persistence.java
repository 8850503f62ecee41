/*
 * Looks up stored work-environment condition records through a shared Conexao. A record can be
 * found by start date plus worker link, by primary key, or by the receipt number of the batch item
 * that sent it.
 */
package br.com.seltebex.esocial.persistence.s2240;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.model.sst.CondicoesAmbientaisTrabalhoModel;

import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;

public class S2240Persistence {

    private Conexao conexao;

    public S2240Persistence(Conexao conexao){
        this.conexao = conexao;
    }

    /**
     * Exact match on client, condition start date and worker CPF. dtIniCondicao is compared for
     * equality, so a record starting on any other date is not returned.
     */
    public CondicoesAmbientaisTrabalhoModel buscarCondicoesAmbientaisTrabalh(Date dtIniCondicao, IdeVinculoSstDTO ideVinculo, UUID idCliente){
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT condicoesAmbientaisTrabalho ");
        consulta.concatenar(" FROM CondicoesAmbientaisTrabalhoModel condicoesAmbientaisTrabalho ");
        consulta.concatenar(" WHERE condicoesAmbientaisTrabalho.idCliente = :idCliente ");
        consulta.concatenar(" AND condicoesAmbientaisTrabalho.dtIniCondicao = :dtIniCondicao ");
        consulta.concatenar(" AND condicoesAmbientaisTrabalho.cpfTrab = :cpfTrab ");

        // A null or empty matricula drops this filter so any registration matches. The placeholder
        // and its parameter are added together to stay paired.
        if(ideVinculo.getMatricula() != null && !ideVinculo.getMatricula().isEmpty()) {
            consulta.concatenar(" AND condicoesAmbientaisTrabalho.matricula = :matricula ");
            consulta.adicionarParametro("matricula", ideVinculo.getMatricula());
        }

        // Category code is optional in the same way, checked independently of matricula.
        if(ideVinculo.getCodCateg() != null && !ideVinculo.getCodCateg().isEmpty()) {
            consulta.concatenar(" AND condicoesAmbientaisTrabalho.codCateg = :codCateg ");
            consulta.adicionarParametro("codCateg", ideVinculo.getCodCateg());
        }

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dtIniCondicao", dtIniCondicao);
        consulta.adicionarParametro("cpfTrab", ideVinculo.getCpfTrab());

        return conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Direct primary-key lookup via conexao.buscar.
     */
    public CondicoesAmbientaisTrabalhoModel buscarCondicoesAmbientaisTrabalho(BigInteger idComunicacaoAcidenteTrabalho) {
        return conexao.buscar(CondicoesAmbientaisTrabalhoModel.class, idComunicacaoAcidenteTrabalho);
    }

    public CondicoesAmbientaisTrabalhoModel buscarCondicoesAmbientaisTrabalhoPeloNrRecibo(String nrRecibo) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT condicao ");
        // The batch item's idRegistro holds this condition's id, linking it to the receipt number
        // it was sent under.
        consulta.concatenar(" FROM CondicoesAmbientaisTrabalhoModel condicao, LoteItemModel loteItem ");
        consulta.concatenar(" WHERE condicao.idCondicoesAmbientaisTrabalho = loteItem.idRegistro ");
        consulta.concatenar(" AND loteItem.numeroRecibo = :nrRecibo ");
        consulta.adicionarParametro("nrRecibo", nrRecibo);
        return conexao.buscarResultadoUnico(consulta);
    }
}
