/*
 * Checks an employer edit VO in two independent passes, each returning a new EsMensagens that
 * collects every failure instead of stopping at the first one. validarEmpregador applies business
 * rules that depend on the inscription kind, given by the caller's ehCnpj and ehCpf flags, and on
 * the tax classification. validarTamanhoEValoresAceitosDoEmpregador checks required fields,
 * maximum lengths and the CNPJ of the ente federativo. Neither method keeps state between calls,
 * so the caller decides how to combine the two results.
 */
package br.com.seltebex.esocial.envio.empregador;

import static br.com.seltebex.esocial.envio.ValidadorUtils.possuiValor;
import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;

import br.com.seltebex.esocial.business.empregador.vo.edicao.EmpregadorVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.DesoneracaoFolhaType;
import br.com.seltebex.esocial.model.types.SimType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;

public class ValidadorEmpregador {

	// Classificações tributárias que admitem empresa enquadrada na desoneração da folha
	private static final List<String> LISTA_CLASS_TRIB_IND_DES_FOLHA = Arrays.asList("02", "03", "99");
	
    public EsMensagens validarEmpregador(EmpregadorVO empregador, boolean ehCnpj, boolean ehCpf) {
        EsMensagens esMensagens = new EsMensagens();

        // Zero is treated the same as null, so iniValid 0 is reported as missing.
        if (empregador.getIniValid() == null || empregador.getIniValid() == 0) {
            esMensagens.adicionarNovoErro("A data de início deve ser preenchida.");
        }

        // Compared only when both ends are present, and equal values pass; for example, iniValid
        // 10 with fimValid 9 gives the error, while 10 with 10 does not.
        if (empregador.getFimValid() != null && empregador.getIniValid() != null && empregador.getIniValid() > empregador.getFimValid()) {
            esMensagens.adicionarNovoErro("A data fim deve ser maior ou igual a data início quando for preenchida.");
        }

        // Being an else-if chain, it yields at most one classification message, and the CPF and
        // CNPJ mismatch checks run only once classTrib is filled; if both flags are true, only the
        // CNPJ branch can fire.
        if (!preenchido(empregador.getClassTrib())) {
            esMensagens.adicionarNovoErro("Classificação tributária deve ser preenchido.");
        } else if (ehCnpj && empregador.ehClassificacaoTributariaParaCpf()) {
            esMensagens.adicionarNovoErro("Classificação tributária não permitida para pessoa jurídica.");

        } else if (ehCpf && empregador.ehClassificacaoTributariaParaCnpj()) {
            esMensagens.adicionarNovoErro("Classificação tributária não permitida para pessoa física.");

        }

        // The cooperative and construction flags are required only for a CNPJ, and only null
        // counts as missing here.
        if (ehCnpj) {
            if (empregador.getIndCoop() == null) {
                esMensagens.adicionarNovoErro("Indicativo de cooperativa deve ser preenchido.");
            }

            if (empregador.getIndConstr() == null) {
                esMensagens.adicionarNovoErro("Indicativo de construtora deve ser preenchido.");
            }
        }

        if (!preenchido(empregador.getIndDesFolha())) {
            esMensagens.adicionarNovoErro("Desoneração da folha deve ser preenchido.");
        } else if ((empregador.getIndDesFolha().equals(DesoneracaoFolhaType.EMPRESA_ENQUADRADA) && 
				preenchido(empregador.getClassTrib()) && !possuiValor(empregador.getClassTrib(), LISTA_CLASS_TRIB_IND_DES_FOLHA))) {
            esMensagens.adicionarNovoErro("Para classificação tributária [" + empregador.getClassTrib()
					+ "] não é permitido desoneração de folha = " + empregador.getIndDesFolha());
        }

        // Only a producer-rural classification needs indOpcCP; for the others an empty value is
        // accepted here.
        if (empregador.ehClassificacaoTributariaDeProdutorRural() && !preenchido(empregador.getIndOpcCP())) {
            esMensagens.adicionarNovoErro("Tributação do produtor rural deve ser preenchido.");
        }

        // For individual classifications the ME/EPP size indicator must stay blank, and filling it
        // is an error.
        if (empregador.ehClassificacaoTributariaParaCpf() && preenchido(empregador.getIndPorte())) {
            esMensagens.adicionarNovoErro("Indicativo ME ou EPP não deve ser preenchido.");
        }

        if (!preenchido(empregador.getIndOptRegEletron())) {
            esMensagens.adicionarNovoErro("Registro eletrônico de empregado deve ser preenchido.");
        }

        // Each of the four certificate fields is checked and reported on its own, so all missing
        // ones show up together.
        if (empregador.ehEntidadeBeneficienteAssistenciaSocialIsentaDeContribuicoesSociais()) {
            if (empregador.getIdeMinLei() == null) {
                esMensagens.adicionarNovoErro("Ministério ou lei deve ser preenchido.");
            }

            if (!preenchido(empregador.getNrCertif())) {
                esMensagens.adicionarNovoErro("Número do certificado ou concessão deve ser preenchido.");
            }

            if (empregador.getDtEmisCertif() == null) {
                esMensagens.adicionarNovoErro("Data de emissão deve ser preenchido.");
            }

            if (empregador.getDtVencCertif() == null) {
                esMensagens.adicionarNovoErro("Data de vencimento deve ser preenchida.");
            }

        }

        // Blank is allowed, but when filled, SIM is the only value accepted; the IRRF indicator
        // below follows the same rule.
        if (preenchido(empregador.getIndTribFolhaPisPasep()) && !SimType.SIM.equals(empregador.getIndTribFolhaPisPasep())) {
            esMensagens.adicionarNovoErro("Indicador de tributação sobre a folha de pagamento - PIS e PASEP inválido.");
        }

        if (preenchido(empregador.getIndPertIRRF()) && !SimType.SIM.equals(empregador.getIndPertIRRF())) {
            esMensagens.adicionarNovoErro("Indicador de pertencimento do IRRF inválido.");
        }

        // An end for the new validity without a start is an error, while a start alone is
        // accepted.
        if (empregador.getFimValidNovaValidade() != null && empregador.getIniValidNovaValidade() == null) {
            esMensagens.adicionarNovoErro("Novo início deve ser preenchido.");
        }

        // Uses the same ordering rule as the main validity: checked only when both values are
        // present, and equal values pass.
        if (empregador.getFimValidNovaValidade() != null && empregador.getIniValidNovaValidade() != null
                && empregador.getIniValidNovaValidade() > empregador.getFimValidNovaValidade()) {
            esMensagens.adicionarNovoErro("Novo fim deve ser maior ou igual a início quando for preenchido.");
        }

        return esMensagens;
    }

    /**
     * Needs no inscription flags. Missing fields are reported through adicionarNovoErroNaoVazio
     * with the field label, and length breaches get their own messages.
     */
    public EsMensagens validarTamanhoEValoresAceitosDoEmpregador(EmpregadorVO empregador) {
        EsMensagens esMensagens = new EsMensagens();

        // The two size arguments are both 2, matching the two-character classification codes such
        // as "02" or "99".
        if (!ValidadorUtils.preenchido(empregador.getClassTrib(), 2, 2)) {
            esMensagens.adicionarNovoErro("Classificação tributária inválido ou não preenchido");
        }

        if (!preenchido(empregador.getIndCoop())) {
            esMensagens.adicionarNovoErroNaoVazio("Indicativo de Cooperativa");
        }

        if (!preenchido(empregador.getIndConstr())) {
            esMensagens.adicionarNovoErroNaoVazio("Indicativo de Construtora");
        }

        if (!preenchido(empregador.getIndDesFolha())) {
            esMensagens.adicionarNovoErroNaoVazio("Desoneração da folha");
        }

        if (!preenchido(empregador.getIndOpcCP())) {
            esMensagens.adicionarNovoErroNaoVazio("Tributação do produtor rural");
        }

        if (!preenchido(empregador.getIndPorte())) {
            esMensagens.adicionarNovoErroNaoVazio("Indicativo de microempresa (ME) ou empresa de pequeno porte (EPP)");
        }

        if (!preenchido(empregador.getIndOptRegEletron())) {
            esMensagens.adicionarNovoErroNaoVazio("Registro eletrônico de empregado");
        }

        // Maximum lengths are 70 for ideMinLei, 40 for nrCertif and nrProtRenov and 5 for pagDou;
        // null values skip the check.
        if (empregador.getIdeMinLei() != null && empregador.getIdeMinLei().length() > 70) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Ministério ou lei.");
        }

        if (empregador.getNrCertif() != null && empregador.getNrCertif().length() > 40) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Número do Certificado ou concessão.");
        }

        if (empregador.getNrProtRenov() != null && empregador.getNrProtRenov().length() > 40) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Protocolo de renovação.");
        }

        if (empregador.getPagDou() != null && empregador.getPagDou().length() > 5) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Página do diário oficial da união.");
        }

        // Checked only when filled. A value longer than 14 characters is reported as too long and
        // never reaches the CNPJ validity test.
        if (preenchido(empregador.getCnpjEFR())) {
            if (empregador.getCnpjEFR().length() > 14) {
                esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo CNPJ.");
            } else if(!ValidadorDeDocumento.ehCnpjValido(empregador.getCnpjEFR())) {
                esMensagens.adicionarNovoErro("CNPJ do ente federativo é inválido.");
            }
        }
		
		// Required in this pass along with the other indicators above, and reported with its field
		// label.
		if (!preenchido(empregador.getIndAcordoIsenMulta())) {
			esMensagens.adicionarNovoErroNaoVazio("Acordo internacional de isenção de multa");
		}
        return esMensagens;
    }

}
