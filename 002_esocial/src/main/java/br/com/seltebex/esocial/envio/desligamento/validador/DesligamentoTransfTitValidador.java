/*
 * Validates the transfer-of-holder block of a termination: the block is required when the motive
 * is "34" and must be absent otherwise. The new holder's CPF must be valid and differ from the
 * worker's, and a birth date is required.
 */
package br.com.seltebex.esocial.envio.desligamento.validador;

import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoTransfTitVO;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class DesligamentoTransfTitValidador
{
    public static EsMensagens validar(DesligamentoTransfTitVO vo, String mtvDeslig, String cpfTrab)
    {
        EsMensagens esMensagens = new EsMensagens();

        if(mtvDeslig != null && mtvDeslig.equals("34"))
        {
            // Returns early because the checks below dereference vo.
            if(vo == null)
            {
                esMensagens.adicionarNovoErroNaoVazio("Transferência de titularidade do empregado doméstico");
                return esMensagens;
            }

            // The CPF check and the birth-date check are independent, so both errors can appear
            // together; the equality test runs only for a valid CPF.
            if(!ValidadorDeDocumento.ehCpfValido(vo.getCpfSubstitudo()))
            {
                esMensagens.adicionarNovoErro("CPF do novo titular não preenchido ou inválido");
            }
            else if(cpfTrab != null && vo.getCpfSubstitudo().equals(cpfTrab))
            {
                esMensagens.adicionarNovoErro("CPF do novo titular deve ser diferente do cpf do trabalhador");
            }

            if(vo.getDtNascto() == null)
            {
                esMensagens.adicionarNovoErroNaoVazio("Data de nascimento do novo titular");
            }

            return esMensagens;
        }

        if(vo != null)
        {
            esMensagens.adicionarNovoErro("Transferência de titularidade do empregado doméstico não deve ser preenchido");
        }

        return esMensagens;
    }
}
