/*
 * Checks the sucessaoVinc group of an S-1202 record against the remunOrgSuc flag and collects
 * every problem as an error message instead of stopping at the first. When the flag is SIM, the
 * group is mandatory and its CNPJ, registration, start date and note are checked. For any other
 * flag value, including null, the group must be absent. The caller receives a fresh EsMensagens
 * each time, and it is empty when nothing failed.
 */
package br.com.seltebex.esocial.envio.s1202.validador;

import br.com.seltebex.esocial.business.integracao.s1202.dto.SucessaoVincDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S1202SucessaoVincValidador {
	
	/**
	 * cnpjEmpregador may be blank; the employer comparison is then skipped. cnpjEstabelecimentos
	 * is handed unchanged to ValidadorUtils.possuiValor.
	 */
	public static EsMensagens validar(SucessaoVincDTO dto, SimNaoType remunOrgSuc, String cnpjEmpregador, List<String> cnpjEstabelecimentos) {
		EsMensagens esMensagens = new EsMensagens();
		
		// Using SIM.equals(...) rather than remunOrgSuc.equals(...) lets a null flag fall through
		// to the "must not be filled" branch without throwing.
		if (SimNaoType.SIM.equals(remunOrgSuc)) {
			if (dto == null) {
				esMensagens.adicionarNovoErro("Grupo sucessaoVinc deve ser preenchido");
				// Returns at once, because every later check reads dto.
				return esMensagens;
			}
			
			if (!ValidadorDeDocumento.ehCnpjValido(dto.getCnpjOrgaoAnt())) {
				esMensagens.adicionarNovoErro("CNPJ do órgão público anterior não preechido ou inválido");
			} else { 
				if (ValidadorUtils.preenchido(cnpjEmpregador)) {
					// Only the first eight characters of both CNPJs are compared. Two CNPJs that
					// share those eight characters but differ in the rest are therefore reported
					// as equal.
					cnpjEmpregador = cnpjEmpregador.substring(0, 8);
					String cnpjOrgaoAnt = dto.getCnpjOrgaoAnt().substring(0, 8);
					if (cnpjEmpregador.equals(cnpjOrgaoAnt)) {
						esMensagens.adicionarNovoErro("CNPJ do órgão público anterior deve ser diferente do cnpj do empregador");
					}
				}
				// Unlike the employer check above, this passes the full CNPJ, not an
				// eight-character prefix.
				if (ValidadorUtils.possuiValor(dto.getCnpjOrgaoAnt(), cnpjEstabelecimentos)) {
					esMensagens.adicionarNovoErro("CNPJ do órgão público anterior deve ser diferente do cnpj do estabelecimento");
				}
			}
			if (ValidadorUtils.preenchido(dto.getMatricAnt()) && !ValidadorUtils.tamanhoValido(dto.getMatricAnt(), 1, 30)) {
				esMensagens.adicionarNovoErro("Matrícula do trabalhador no órgão público anterior inválida");
			}
			if (dto.getDtExercicio() == null) {
				esMensagens.adicionarNovoErro("Data de exercício do servidor no grupo sucessaoVinc deve ser preenchida");
			}
			if (ValidadorUtils.preenchido(dto.getObservacao()) && !ValidadorUtils.tamanhoValido(dto.getObservacao(), 1, 255)) {
				esMensagens.adicionarNovoErro("Observação no grupo sucessaoVinc inválida");
			}
			return esMensagens;
		}
		// Reached only when the flag is not SIM, so any non-null group is an error, whatever its
		// contents.
		if (dto != null) {
			esMensagens.adicionarNovoErro("Grupo sucessaoVinc não deve ser preenchido");
		}
		return esMensagens;
	}
}
