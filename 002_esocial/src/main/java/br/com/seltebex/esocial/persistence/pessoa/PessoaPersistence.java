/*
 * Reads and writes a client's person records: finding the current person behind a CPF, and storing
 * a person with its addresses and dependents. Lookups try worker records first and fall back to
 * beneficiary records, each picking the record with the latest dataFim. gravar copies scalar
 * fields onto the stored entity and passes it to inserir. Only then does it replace the address
 * and dependent sets; their helpers delete every existing child before inserting fresh copies that
 * point back to the stored person. All database access goes through the one Conexao given at
 * construction.
 */
package br.com.seltebex.esocial.persistence.pessoa;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PessoaPersistence {
	
	private Conexao conexao;

	public PessoaPersistence(Conexao conexao) {
		this.conexao = conexao;				
	}
	
	/**
	 * Finds the person linked to a worker record of this client and CPF that has no dataExclusao.
	 * A record qualifies only if its dataFim equals the latest dataFim among that CPF's other such
	 * worker records of the same client.
	 */
	public PessoaModel buscarPessoaVigenteDoTrabalhador(String cpf, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT pessoa ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
		consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND pessoa.cpf = :cpf ");	
		// Escolher o menor IDTRABALHADOR entre os trabalhadores com dataFim vigente
		consulta.concatenar(" AND trabalhador.dataFim = ( "); 
		// MAX ignores null dataFim values and an equality never matches null, so records without a
		// dataFim are never chosen. If none of them has one, the query finds nothing.
		consulta.concatenar(" 	  SELECT MAX(trabalhador2.dataFim) ");
		consulta.concatenar(" 	  FROM TrabalhadorModel trabalhador2 ");
		consulta.concatenar(" 	  WHERE trabalhador2.dataExclusao IS NULL ");
		consulta.concatenar(" 	  AND trabalhador2.idCliente = trabalhador.idCliente ");
		consulta.concatenar(" 	  AND trabalhador2.pessoa.cpf = pessoa.cpf ");
		consulta.concatenar(" ) ");
		// Several records can share the maximum dataFim; ordering by id ascending and taking the
		// first result yields the lowest idTrabalhador.
		consulta.concatenar(" ORDER BY trabalhador.idTrabalhador ASC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		return (PessoaModel) conexao.buscarPrimeiroResultado(consulta);
	}
	
	/**
	 * Same rule as buscarPessoaVigenteDoTrabalhador applied to beneficiary records: latest dataFim
	 * among those without dataExclusao for the client, ties broken by the lowest idBeneficiario.
	 */
	public PessoaModel buscarPessoaVigenteDoBeneficiario(String cpfBenef, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT pessoa ");
		consulta.concatenar(" FROM BeneficiarioModel beneficiario ");
		consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
		consulta.concatenar(" WHERE beneficiario.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND pessoa.cpf = :cpfBenef ");
		// Escolher o menor IDBENEFICIARIO entre os beneficiarios com dataFim vigente
		consulta.concatenar(" AND beneficiario.dataFim = ( ");
		consulta.concatenar(" 	  SELECT MAX(beneficiario2.dataFim) ");
		consulta.concatenar(" 	  FROM BeneficiarioModel beneficiario2 ");
		consulta.concatenar(" 	  WHERE beneficiario2.dataExclusao IS NULL ");
		consulta.concatenar(" 	  AND beneficiario2.idCliente = beneficiario.idCliente ");
		consulta.concatenar(" 	  AND beneficiario2.pessoa.cpf = pessoa.cpf ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" ORDER BY beneficiario.idBeneficiario ASC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpfBenef", cpfBenef);
		return (PessoaModel) conexao.buscarPrimeiroResultado(consulta);
	}
	
	/**
	 * A CPF found among workers wins even if it also has a beneficiary record. Beneficiaries are
	 * searched only when no worker record qualifies, and null comes back when neither does.
	 */
	public PessoaModel buscarPessoaVigente(String cpf, UUID idCliente) {		
		PessoaModel pessoa = this.buscarPessoaVigenteDoTrabalhador(cpf, idCliente);
		if (pessoa == null) {
			pessoa = this.buscarPessoaVigenteDoBeneficiario(cpf, idCliente);
		}
		
		return pessoa;
	}
	
	/**
	 * Returns null both when no current person is found and when the found person's nome is null.
	 */
	public String buscarNomePessoaVigente(String cpf, UUID idCliente) {
		PessoaModel pessoa = this.buscarPessoaVigente(cpf, idCliente);
		if (pessoa == null) {
			return null;
		} else {
			return pessoa.getNome();
		}
	}
	
	/**
	 * A null model returns null with nothing written. A null modelDoBanco makes a new PessoaModel
	 * be created and filled instead of an existing one being updated.
	 */
	public PessoaModel gravar(PessoaModel modelDoBanco, PessoaModel model) {
		if (model == null) {
			return null;
		}
		if (modelDoBanco == null) {
			modelDoBanco = new PessoaModel();			
		}
		modelDoBanco.setCpf(model.getCpf());
		modelDoBanco.setNome(model.getNome());
		modelDoBanco.setSexo(model.getSexo());
		modelDoBanco.setRacaCor(model.getRacaCor());
		modelDoBanco.setEstCiv(model.getEstCiv());
		modelDoBanco.setDtNascto(model.getDtNascto());
		// The return value of inserir is not kept; modelDoBanco itself is what the addresses and
		// dependents are attached to and what gets returned.
		this.conexao.inserir(modelDoBanco);
		// Both helpers read the current children from modelDoBanco to delete them. Each then
		// returns the newly inserted set, or null when the incoming model has none, and that value
		// becomes the new set.
		modelDoBanco.setEnderecos(this.gravarEndereco(modelDoBanco, model.getEnderecos()));
		modelDoBanco.setDependentes(this.gravarDependentes(modelDoBanco, model.getDependentes()));
		return modelDoBanco;
	}

	private Set<EnderecoModel> gravarEndereco(PessoaModel pessoaModel, 
			Set<EnderecoModel> lista) {
		// Each existing address is deleted before its national and foreign parts.
		if ((pessoaModel.getEnderecos() != null) && 
				(!pessoaModel.getEnderecos().isEmpty())) {
			for (EnderecoModel endereco : pessoaModel.getEnderecos()) {
				this.conexao.excluir(endereco);
				if (endereco.getNacional() != null) {
					this.conexao.excluir(endereco.getNacional());
				}
				if (endereco.getExterior() != null) {
					this.conexao.excluir(endereco.getExterior());
				}
			}			
		}
		// Cleared before rebuilding, so the person keeps no reference to the deleted addresses
		// even when the new list is null or empty.
		pessoaModel.setEnderecos(null);
		if ((lista != null) && (!lista.isEmpty())) {
			Set<EnderecoModel> retorno = new HashSet<EnderecoModel>();
			for (EnderecoModel endereco : lista) {
				EnderecoModel enderecoModel = new EnderecoModel();
				// National takes precedence: an address carrying both parts keeps only the
				// national one, and one with neither is still inserted with no detail part.
				if (endereco.getNacional() != null) {
					enderecoModel.setNacional(new EnderecoNacionalModel());
					enderecoModel.getNacional().setTpLograd(endereco.getNacional().getTpLograd());
					enderecoModel.getNacional().setDscLograd(endereco.getNacional().getDscLograd());
					enderecoModel.getNacional().setNrLograd(endereco.getNacional().getNrLograd());
					enderecoModel.getNacional().setComplemento(endereco.getNacional().getComplemento());
					enderecoModel.getNacional().setBairro(endereco.getNacional().getBairro());
					enderecoModel.getNacional().setCep(endereco.getNacional().getCep());
					enderecoModel.getNacional().setCodMunic(endereco.getNacional().getCodMunic());
					enderecoModel.getNacional().setUf(endereco.getNacional().getUf());
					// The detail part is replaced by what inserir returns before the parent
					// address is inserted, so the stored address points to the stored part.
					enderecoModel.setNacional(this.conexao.inserir(enderecoModel.getNacional()));
				} else {
					if (endereco.getExterior() != null) {
						enderecoModel.setExterior(new EnderecoExteriorModel());
						enderecoModel.getExterior().setPaisResid(endereco.getExterior().getPaisResid());
						enderecoModel.getExterior().setDscLograd(endereco.getExterior().getDscLograd());
						enderecoModel.getExterior().setNrLograd(endereco.getExterior().getNrLograd());
						enderecoModel.getExterior().setComplemento(endereco.getExterior().getComplemento());
						enderecoModel.getExterior().setBairro(endereco.getExterior().getBairro());
						enderecoModel.getExterior().setNmCid(endereco.getExterior().getNmCid());
						enderecoModel.getExterior().setCodPostal(endereco.getExterior().getCodPostal());
						enderecoModel.setExterior(this.conexao.inserir(enderecoModel.getExterior()));
					}
				}
				enderecoModel.setPessoa(pessoaModel);
				retorno.add(this.conexao.inserir(enderecoModel));
			}
			return retorno;
		}
		return null;
	}

	private Set<DependenteModel> gravarDependentes(PessoaModel pessoaModel, 
			Set<DependenteModel> lista) {
		// All existing dependents are deleted first. The new ones are fresh copies, never the
		// objects of the input set, and each is linked to pessoaModel.
		if ((pessoaModel.getDependentes() != null) && 
				(!pessoaModel.getDependentes().isEmpty())) {
			pessoaModel.getDependentes().forEach(dependente -> this.conexao.excluir(dependente));		
		}
		pessoaModel.setDependentes(null);
		if ((lista != null) && (!lista.isEmpty())) {
			Set<DependenteModel> retorno = new HashSet<DependenteModel>();
			for (DependenteModel dependente : lista) {
				DependenteModel dependenteModel = new DependenteModel();
				dependenteModel.setPessoa(pessoaModel);
				dependenteModel.setTpDep(dependente.getTpDep());
				dependenteModel.setNmDep(dependente.getNmDep());
				dependenteModel.setDtNascto(dependente.getDtNascto());
				dependenteModel.setCpfDep(dependente.getCpfDep());
				dependenteModel.setSexoDep(dependente.getSexoDep());
				dependenteModel.setDepIRRF(dependente.getDepIRRF());
				dependenteModel.setDepSF(dependente.getDepSF());
				dependenteModel.setIncFisMen(dependente.getIncFisMen());
				dependenteModel.setIncTrab(dependente.getIncTrab());
				dependenteModel.setDescrDep(dependente.getDescrDep());
				retorno.add(this.conexao.inserir(dependenteModel));
			}
			return retorno;
		}
		// Returns null, not an empty set, when the input has no dependents, and gravar stores that
		// null on the person.
		return null;
	}
	
}
