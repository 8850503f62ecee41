/*
 * Validates the infoComplem group against a yes/no flag. When the flag is SIM, the group must
 * exist. The worker name must pass a 2 to 70 length check. The birth date must be set and not
 * before 01/01/1890. The succession group is then checked by S1202SucessaoVincValidador. With any
 * other flag the group must be absent.
 */
package br.com.seltebex.esocial.envio.s1202.validador;

import br.com.seltebex.esocial.business.integracao.s1202.dto.InfoComplemDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.List;

public class S1202InfoComplemValidador {

	public static EsMensagens validar(InfoComplemDTO infoComplem, SimNaoType simNaoType, String cnpjEmpregador, 
			List<String> cnpjEstabelecimentos) {
		EsMensagens esMensagens = new EsMensagens();

		// Any value other than SIM, null included, takes the branch that forbids the group.
		if (SimNaoType.SIM.equals(simNaoType)) {
			if (infoComplem == null) {
				esMensagens.adicionarNovoErro("Grupo infoComplem deve ser preenchido");
				return esMensagens;
			}

			if (!ValidadorUtils.preenchido(infoComplem.getNmTrab(), 2, 70)) {
				esMensagens.adicionarNovoErro("Nome do trabalhador não preechido ou inválido no grupo infoComplem");
			}

			if (infoComplem.getDtNascto() == null) {
				esMensagens.adicionarNovoErro("Data de nascimento do trabalhador não preechida no grupo infoComplem");
			} else {
				// Clearing the time part makes this a day comparison, so any birth date on or
				// after 01/01/1890 passes, whatever its hour.
				if (TrataData.ajustaHoraParaZeroHoras(infoComplem.getDtNascto()).before(TrataData.getDate("01/01/1890"))) {
					esMensagens.adicionarNovoErro("Data de nascimento deve ser maior que 01/01/1890 no grupo infoComplem");
				}
			}

			// The flag passed on is always SIM in this branch.
			esMensagens.adicionar(S1202SucessaoVincValidador.validar(infoComplem.getSucessaoVinc(), simNaoType, 
					                                                 cnpjEmpregador, cnpjEstabelecimentos));
		} else {
			if (infoComplem != null) {
				esMensagens.adicionarNovoErro("Grupo infoComplem não deve ser preenchido");
			}
		}

		return esMensagens;
	}

}
