/*
 * Finds the current benefit links for a CPF within one client. The query joins each
 * BeneficiarioBeneficioModel to its beneficio and its beneficiario, and through the beneficiario
 * to the pessoa that holds the CPF. Correlated subqueries then keep only the latest non-deleted
 * beneficiario and beneficio records. The result is a list, since one CPF can hold links to
 * several benefits.
 */
package br.com.seltebex.esocial.persistence.s1207;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;

import java.util.List;
import java.util.UUID;

public class S1207Persistence {
	
	private Conexao conexao;
	
	public S1207Persistence(Conexao conexao) {
		this.conexao = conexao;
	}
	
	public List<BeneficiarioBeneficioModel> buscarBeneficioVigenteDoCpf(String cpf, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT vinculo ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
		consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
		consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
		consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
				
		consulta.concatenar(" WHERE pessoa.cpf = :cpf ");
		
		consulta.concatenar(" AND beneficiario.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		// Keeps only the beneficiario row whose dataFim equals the latest non-deleted dataFim for
		// the same CPF and client. Rows with a NULL dataFim never pass, because MAX ignores NULLs
		// and equality with NULL is not true.
		consulta.concatenar(" AND beneficiario.dataFim = ( ");
		consulta.concatenar(" 	  SELECT MAX(beneficiario2.dataFim) ");
		consulta.concatenar("     FROM BeneficiarioModel beneficiario2 ");
		consulta.concatenar(" 	  WHERE beneficiario2.dataExclusao IS NULL ");
		consulta.concatenar(" 	  AND beneficiario2.idCliente = beneficiario.idCliente ");
		consulta.concatenar(" 	  AND beneficiario2.pessoa.cpf = pessoa.cpf ");
		consulta.concatenar(" ) ");
		
		consulta.concatenar(" AND beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		
		// Considera apenas o registro do benefício com a maior data fim cadastrada
		consulta.concatenar(" AND beneficio.dataFim = ( ");
		consulta.concatenar(" 	  SELECT MAX(beneficio2.dataFim) ");
		consulta.concatenar("     FROM BeneficioModel beneficio2 ");
		consulta.concatenar(" 	  WHERE beneficio2.dataExclusao IS NULL ");
		consulta.concatenar(" 	  AND beneficio2.idCliente = beneficio.idCliente ");
		// The latest dataFim is taken per nrBeneficio, so each benefit number contributes only its
		// newest version.
		consulta.concatenar(" 	  AND beneficio2.nrBeneficio = beneficio.nrBeneficio ");
		consulta.concatenar(" ) ");
		
		// idCliente is bound once but referenced by both the beneficiario and the beneficio
		// conditions.
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);

		return conexao.buscar(consulta);
	}

}
